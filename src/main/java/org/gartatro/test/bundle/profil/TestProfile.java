package org.gartatro.test.bundle.profil;

import java.io.InputStreamReader;

import junit.framework.TestCase;

import org.gartatro.common.user.profile.Profile;
import org.gartatro.common.user.profile.ProfileProperty;
import org.gartatro.common.user.profile.ProfileRubric;
import org.gartatro.common.user.profile.impl.TerminalXmlFileProfilDataFactory;
import org.gartatro.common.util.PropertiesManager;

public class TestProfile extends TestCase
{
	/** Profiles that differ in a name, a rubric's field (null on one side) or a property are not equal. */
	public void testDifferencesAreSeen() throws Exception
	{
		Profile profil = parse();
		Profile other = parse();
		other.profilName = "other";
		assertFalse(profil.equals(other));
		other = parse();
		other.profilRubric[1] = new ProfileRubric("TEST", "testrub1", "1.0.0", null);
		assertFalse(profil.equals(other));
		assertFalse(other.equals(profil));
		other = parse();
		other.profilProperties[0] = new ProfileProperty("testkey1", "value1", "TEST");
		assertFalse(profil.equals(other));
	}

	private Profile parse() throws Exception
	{
		return new TerminalXmlFileProfilDataFactory(new InputStreamReader(PropertiesManager.getManager().getRessourceAsStream("/org/gartatro/test/bundle/profil/testprofils.xml"))).getParsedProfil();
	}
}
