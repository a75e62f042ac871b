/*
 * Tests module and profile handling. Module descriptor XML and profile XML are parsed from
 * resources and checked value by value, and Profile.equals is probed one field at a time.
 * Synchronization runs go through a mock manager or the real SynchroManager, and their results are
 * checked as files on disk. The synchronization tests share state through the getManager()
 * singletons: they set property keys to paths under user.dir, register a user manager factory and
 * a profile data factory for group "defgroup", and create and join session "testsession" with that
 * group and user "defname". Only after that do they register listeners or targets and synchronize.
 * Every test catches Exception and turns it into Assert.fail; assertion failures are Errors, so
 * they pass through the catch unchanged.
 */
package org.gartatro.test.bundle.profil;

import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Date;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.gartatro.common.context.SessionContext;
import org.gartatro.common.context.SessionContextManager;
import org.gartatro.common.user.UserManager;
import org.gartatro.common.user.profile.Profile;
import org.gartatro.common.user.profile.ProfileDataManager;
import org.gartatro.common.user.profile.ProfileProperty;
import org.gartatro.common.user.profile.ProfileRubric;
import org.gartatro.common.user.profile.impl.TerminalXmlFileProfilDataFactory;
import org.gartatro.common.util.PropertiesManager;
import org.gartatro.common.util.collection.Array;
import org.gartatro.common.util.file.FileUtilities;
import org.gartatro.common.util.log.LogManager;
import org.gartatro.module.core.DependProfileModule;
import org.gartatro.module.core.ProfileModule;
import org.gartatro.module.core.ProfileModuleRubric;
import org.gartatro.module.core.XmlModuleParser;
import org.gartatro.module.profiles.server.ProfilManagerSyncTarget;
import org.gartatro.module.profiles.terminal.OpenMSPProfileSyncListener;
import org.gartatro.module.profiles.terminal.ProfileRubricSynchroListener;
import org.gartatro.module.server.ModuleJarSynchroTarget;
import org.gartatro.module.server.ModuleServerManager;
import org.gartatro.module.terminal.ModuleJarSyncListener;
import org.gartatro.module.terminal.ModuleManager;
import org.gartatro.synchro.client.SynchroDescriptor;
import org.gartatro.synchro.client.SynchroManager;
import org.gartatro.synchro.openmsp.client.OpenMSPSynchroManager;
import org.gartatro.synchro.openmsp.client.conduit.HttpOpenMSPSynchroConduit;
import org.gartatro.synchro.openmsp.client.conduit.LocalOpenMSPSynchroConduit;
import org.gartatro.synchro.openmsp.server.synctarget.SynchroTargerManager;
import org.gartatro.synchro.openmsp.server.synctarget.proxy.GenericProxySynchroTarget;
import org.gartatro.synchro.security.auth.Credential;
import org.gartatro.test.mock.common.MockUserManagerFactory;
import org.gartatro.test.mock.synchro.SimpleMockSynchroManager;

/**
 * JUnit 3 test case: each public void test* method is run by reflection, with setUp before it and
 * tearDown after it.
 */
public class TestBaseProfil extends TestCase 
{

	
	/**
	 * JUnit 3 stores the name through super, and TestCase uses it to pick the test method to run.
	 */
	public TestBaseProfil(String name)
	{
		super(name);
	}

	protected void setUp() throws Exception 
	{
		super.setUp();
		// Runs before every test method, so the log manager is registered before any test reaches
		// LogManager.traceError in its catch block.
		LogManager.registerLogManager(null);
		
	}

	protected void tearDown() throws Exception 
	{
		// Nothing set by a test is undone here, so properties, factories and sessions registered
		// by one test are still in place when the next test runs.
		super.tearDown();
	}
	
	
	
	/**
	 * Parses testmodule.xml with XmlModuleParser and checks the module header, its dependency
	 * list, its three rubrics and each rubric's synchro listeners, all by index.
	 */
	public void testXmlModuleParser()
	{
		try
		{
			Reader reader = new InputStreamReader(PropertiesManager.getManager().getRessourceAsStream("/org/gartatro/test/bundle/profil/testmodule.xml"));
			XmlModuleParser parser = new XmlModuleParser(reader);
			// parse() is called before getModuletoload(), which returns the module built from the
			// parsed XML.
			parser.parse();
			ProfileModule module = parser.getModuletoload();
			
			Assert.assertEquals("TEST", module.getName());
			Assert.assertEquals("1.0.0", module.getVersion());
			Assert.assertEquals("testsnchro.jar", module.getServerjar());
			Assert.assertEquals("testterminal.jar", module.getTerminaljar());
			Array deplist = module.getDependModuleList();
			// A new DependProfileModule is passed, so contains can match only by value, not by
			// identity.
			Assert.assertTrue(deplist.contains(new DependProfileModule("gartaTro", "1.0.0")));
			
			Array rubriclist = module.getModuleRubrics();
			ProfileModuleRubric rub1 = (ProfileModuleRubric)rubriclist.get(0);
			Assert.assertEquals("testrub1", rub1.getName());
			Assert.assertEquals("testloader1", rub1.getLoaderClass());
			// A rubric with no dependencies gives an empty array here, while a listener with no
			// dependencies gives a null dependsList, as the next checks show.
			Assert.assertTrue(rub1.getDependsList().length == 0);
			
			
			Array synclist = rub1.getSynchroListenerList();
			ProfileRubricSynchroListener sync = (ProfileRubricSynchroListener)synclist.get(0);
			// The expected listener order is listerner1, listerner3, listerner2. listerner2 is
			// read last, and its dependsList names the other two in that order.
			Assert.assertEquals("listerner1", sync.name);
			Assert.assertNull(sync.dependsList);
			
			sync = (ProfileRubricSynchroListener)synclist.get(1);
			Assert.assertEquals("listerner3", sync.name);
			Assert.assertNull(sync.dependsList);
			
			sync = (ProfileRubricSynchroListener)synclist.get(2);
			Assert.assertEquals("listerner2", sync.name);
			Assert.assertNotNull(sync.dependsList);
			Assert.assertEquals("listerner1", sync.dependsList[0]);
			Assert.assertEquals("listerner3", sync.dependsList[1]);
			
			
			// The rubric's description is read as a named property through getProperty, not as a
			// dedicated field.
			Assert.assertNotNull(rub1.getProperty("description"));
			Assert.assertEquals("Test rubric loader", rub1.getProperty("description"));
			
			
			// testrub2 depends on testrub1, and testrub3 on both earlier rubrics, with dependency
			// names kept in order at indexes 0 and 1.
			rub1 = (ProfileModuleRubric)rubriclist.get(1);
			Assert.assertEquals("testrub2", rub1.getName());
			String[] deprublist = rub1.getDependsList();
			Assert.assertEquals("testrub1", deprublist[0]);
			Assert.assertEquals("testloader21", rub1.getLoaderClass());
			synclist = rub1.getSynchroListenerList();
			sync = (ProfileRubricSynchroListener)synclist.get(0);
			Assert.assertEquals("listerner1", sync.name);
			Assert.assertNull(sync.dependsList);
			
			rub1 = (ProfileModuleRubric)rubriclist.get(2);
			Assert.assertEquals("testrub3", rub1.getName());
			deprublist = rub1.getDependsList();
			Assert.assertEquals("testrub1", deprublist[0]);
			Assert.assertEquals("testrub2", deprublist[1]);
			Assert.assertEquals("testloader3", rub1.getLoaderClass());
			synclist = rub1.getSynchroListenerList();
			sync = (ProfileRubricSynchroListener)synclist.get(0);
			Assert.assertEquals("listerner31", sync.name);
			Assert.assertNull(sync.dependsList);			
		}
		catch(Exception ex)
		{
			Assert.fail("Exception occurs during testXmlModuleParser :" + ex.getMessage());
		}
	}
	
	
	/**
	 * Parses testprofils.xml through TerminalXmlFileProfilDataFactory. The Profile it returns
	 * exposes its rubrics and properties as public arrays, which are read directly.
	 */
	public void testTerminalProfilParser()
	{
		try
		{
			Reader reader = new InputStreamReader(PropertiesManager.getManager().getRessourceAsStream("/org/gartatro/test/bundle/profil/testprofils.xml"));
			TerminalXmlFileProfilDataFactory parser = new TerminalXmlFileProfilDataFactory(reader);
			Profile profil = parser.getParsedProfil();
			
			Assert.assertEquals("defname", profil.profilName);
			// The resource holds four rubrics. The next checks cover every mix of present and
			// absent optional fields: rubric 0 has a version but no description, rubric 1 has
			// both, rubric 2 has only a description, and rubric 3 has neither.
			Assert.assertEquals(profil.profilRubric.length, 4);
			
			Assert.assertEquals("gartaTro", profil.profilRubric[0].moduleName);
			Assert.assertEquals("Core GartaTro", profil.profilRubric[0].rubricName);
			Assert.assertEquals("1.0.0", profil.profilRubric[0].version);
			// An absent optional value parses as null, not as an empty string.
			Assert.assertNull(profil.profilRubric[0].description);
			
			Assert.assertEquals("TEST", profil.profilRubric[1].moduleName);
			Assert.assertEquals("testrub1", profil.profilRubric[1].rubricName);
			Assert.assertEquals("1.0.0", profil.profilRubric[1].version);
			Assert.assertEquals("test desc", profil.profilRubric[1].description);		
			
			Assert.assertEquals("TEST", profil.profilRubric[2].moduleName);
			Assert.assertEquals("testrub2", profil.profilRubric[2].rubricName);
			Assert.assertEquals("test desc2", profil.profilRubric[2].description);			
			Assert.assertNull(profil.profilRubric[2].version);		
			
			Assert.assertEquals("TEST", profil.profilRubric[3].moduleName);
			Assert.assertEquals("testrub3", profil.profilRubric[3].rubricName);
			Assert.assertNull(profil.profilRubric[3].version);
			Assert.assertNull(profil.profilRubric[3].description);
			
			// Two properties are expected. The first has no module and so a null moduleName; the
			// second is tied to module TEST.
			Assert.assertEquals(profil.profilProperties.length,2);
			
			Assert.assertEquals("testkey1", profil.profilProperties[0].key);
			Assert.assertEquals("value1", profil.profilProperties[0].value);
			Assert.assertNull(profil.profilProperties[0].moduleName);
			
			Assert.assertEquals("testkey2", profil.profilProperties[1].key);
			Assert.assertEquals("value2", profil.profilProperties[1].value);
			Assert.assertEquals("TEST", profil.profilProperties[1].moduleName);
		}
		catch(Exception ex)
		{
			Assert.fail("Exception occurs during testXmlModuleParser :" + ex.getMessage());
		}
		
	}
	
	
	/**
	 * Two separate parses of the same resource give two equal profiles. Each block then changes
	 * one field of profil2, expects inequality, puts the value back and expects equality again.
	 * Every step therefore starts from equal profiles, and a failure points to the one field that
	 * equals ignored.
	 */
	public void testProfilEquals()
	{
		try
		{
			Reader reader = new InputStreamReader(PropertiesManager.getManager().getRessourceAsStream("/org/gartatro/test/bundle/profil/testprofils.xml"));
			TerminalXmlFileProfilDataFactory parser = new TerminalXmlFileProfilDataFactory(reader);
			Profile profil1 = parser.getParsedProfil();
			
			reader = new InputStreamReader(PropertiesManager.getManager().getRessourceAsStream("/org/gartatro/test/bundle/profil/testprofils.xml"));
			parser = new TerminalXmlFileProfilDataFactory(reader);
			Profile profil2 = parser.getParsedProfil();
			
			// The profiles are distinct objects from two factories, so this passes only if
			// Profile.equals compares content.
			Assert.assertEquals(profil1, profil2);
			profil2.profilName = "toto";
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilName = profil1.profilName;
			Assert.assertEquals(profil1, profil2);
			
			ProfileRubric[] rubrics = profil2.profilRubric;
			// profil1's own first three rubrics are reused, so only the length differs: 3 against
			// 4. The rubric arrays must then match in length, not just in shared elements.
			profil2.profilRubric = new ProfileRubric[] {profil1.profilRubric[0], profil1.profilRubric[1],profil1.profilRubric[2]}; 
			Assert.assertFalse(profil1.equals(profil2));
			// profil2 gets its own rubrics back, and each change below is put back after it.
			profil2.profilRubric = rubrics;
			Assert.assertEquals(profil1, profil2);
			
			// This edits a rubric object held in profil2's own array. The assertFalse relies on
			// profil1 holding different objects, which the two separate parses supply.
			profil2.profilRubric[0].moduleName="toto";
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilRubric[0].moduleName = profil1.profilRubric[0].moduleName;
			Assert.assertEquals(profil1, profil2);
			
			profil2.profilRubric[0].rubricName="toto";
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilRubric[0].rubricName = profil1.profilRubric[0].rubricName;
			Assert.assertEquals(profil1, profil2);
			
			profil2.profilRubric[0].version="toto";
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilRubric[0].version = profil1.profilRubric[0].version;
			Assert.assertEquals(profil1, profil2);
			
			// Rubric 0 has a null description in both profiles, so this checks a value against
			// null, from profil2's side.
			profil2.profilRubric[0].description="toto";
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilRubric[0].description = profil1.profilRubric[0].description;
			Assert.assertEquals(profil1, profil2);
			
			profil2.profilRubric[1].description="toto";
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilRubric[1].description = profil1.profilRubric[1].description;
			Assert.assertEquals(profil1, profil2);
			
			// Rubric 3 has a null version, so this also checks the null against value case, on a
			// rubric other than 0.
			profil2.profilRubric[3].version="toto";
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilRubric[3].version = profil1.profilRubric[3].version;
			Assert.assertEquals(profil1, profil2);
			
			
			// Rubric 1 has version "1.0.0". Setting profil2's copy to null checks the reverse
			// direction: null in profil2 against a value in profil1.
			profil2.profilRubric[1].version=null;
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilRubric[1].version = profil1.profilRubric[1].version;
			Assert.assertEquals(profil1, profil2);
			
			// Same null against value check for rubric 1's description, "test desc".
			profil2.profilRubric[1].description=null;
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilRubric[1].description = profil1.profilRubric[1].description;
			Assert.assertEquals(profil1, profil2);
			
			ProfileProperty[] properties = profil2.profilProperties;
			// A one-element property array against two elements: the lengths must match, as with
			// the rubrics.
			profil2.profilProperties = new ProfileProperty[] {profil1.profilProperties[0]};
			Assert.assertFalse(profil1.equals(profil2));
			// As with rubrics, profil2 gets its own properties back.
			profil2.profilProperties = properties;
			Assert.assertEquals(profil1, profil2);
			
			profil2.profilProperties[0].key="toto";
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilProperties[0].key = profil1.profilProperties[0].key;
			Assert.assertEquals(profil1, profil2);
			
			profil2.profilProperties[0].value="toto";
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilProperties[0].value = profil1.profilProperties[0].value;
			Assert.assertEquals(profil1, profil2);
			
			// Property 0 has a null moduleName, so "toto" checks a value against null.
			profil2.profilProperties[0].moduleName="toto";
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilProperties[0].moduleName = profil1.profilProperties[0].moduleName;
			Assert.assertEquals(profil1, profil2);
			
			profil2.profilProperties[1].moduleName="toto";
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilProperties[1].moduleName = profil1.profilProperties[1].moduleName;
			Assert.assertEquals(profil1, profil2);
			
			// Property 1 has moduleName "TEST", so null checks the opposite direction.
			profil2.profilProperties[1].moduleName=null;
			Assert.assertFalse(profil1.equals(profil2));
			profil2.profilProperties[1].moduleName = profil1.profilProperties[1].moduleName;
			Assert.assertEquals(profil1, profil2);
			
		}
		catch(Exception ex)
		{
			Assert.fail("Exception occurs during testXmlModuleParser :" + ex.getMessage());
		}
	}
	
	
	/**
	 * testprofils.xml acts as the server-side profile for defgroup. A mock synchro manager links a
	 * terminal-side OpenMSPProfileSyncListener with a server-side ProfilManagerSyncTarget. After
	 * one run, the file named by org.gartatro.profil.file is parsed and must equal the server
	 * profile.
	 */
	public void testProfilSynchro()
	{
		try
		{
			String synchronizedProfilFile = new StringBuilder().append(System.getProperty("user.dir")).append("/WEB-INF/conf/userprofil.xml").toString();
			PropertiesManager.getManager().addProperty("org.gartatro.profil.file", synchronizedProfilFile);
			File file = new File(synchronizedProfilFile);
			// Any file from an earlier run is deleted, so the comparison at the end reads only
			// what this run wrote.
			if(file.exists())
			{
				file.delete();
			}
			
			PropertiesManager.getManager().addProperty("fastobjectdb.database.path", new StringBuilder().append(System.getProperty("user.dir")).append("/database").toString());
			PropertiesManager.getManager().addProperty("fastobjectdb.database.name", "testdb");
			
			Credential cred = new Credential("test", "test");
			// The mock factory is built with the same Credential that is later passed to
			// synchronize, and with the group and user id that the session context is given below.
			UserManager.getManager().registerUserManagerFactoryForGroup("defgroup", new MockUserManagerFactory("defgroup", "defname", cred));
			Reader reader = new InputStreamReader(PropertiesManager.getManager().getRessourceAsStream("/org/gartatro/test/bundle/profil/testprofils.xml"));
			TerminalXmlFileProfilDataFactory serverprofilmanager = new TerminalXmlFileProfilDataFactory(reader);
			
			ProfileDataManager.getManager().registerProfilDataFactoryForGroup("defgroup", serverprofilmanager);
			// The session is created, joined, and given its group and user id, all before
			// synchronize is called.
			SessionContext context = SessionContextManager.getManager().createSessionContext("testsession");
			SessionContextManager.getManager().joinSessionContext("testsession");
			context.setUserGroup("defgroup");
			context.setUserId("defname");
			
			String synchroInstallPath = new StringBuilder().append(System.getProperty("user.dir")).append("/synchro").toString();
		
			SimpleMockSynchroManager synchromock = new SimpleMockSynchroManager(synchroInstallPath);
			
			OpenMSPProfileSyncListener listener = new OpenMSPProfileSyncListener();
			ProfilManagerSyncTarget target = new ProfilManagerSyncTarget();
			
			synchromock.registerTerminalSynchroListener(listener);
			synchromock.registerServerSynchroTarget(target);
			
			// Unlike the jar tests, no conduit is set on this descriptor.
			synchromock.synchronize("defgroup", cred, new SynchroDescriptor());
			// The server profile is read again from the same factory after the run, for the
			// comparison below.
			Profile serverprofil = serverprofilmanager.getParsedProfil();
			
		
			// The file was deleted before the run, so if synchronization did not write it,
			// FileReader throws and the test fails through the catch block.
			Reader termreader = new FileReader(synchronizedProfilFile);
			TerminalXmlFileProfilDataFactory parser = new TerminalXmlFileProfilDataFactory(termreader);
			Profile termprofil = parser.getParsedProfil();
			
			Assert.assertEquals(serverprofil, termprofil);
			
		}
		catch(Exception ex)
		{
			// The full exception is logged, while the failure message keeps only getMessage().
			LogManager.traceError(0, ex);
			Assert.fail("Exception occurs during testXmlModuleParser :" + ex.getMessage());
		}
		
	}
	
	/**
	 * Checks that the module's jar and XML reach the terminal only when the server-side files
	 * change. There are five runs: the first installs both files; a run with no change installs
	 * nothing; touching the server XML brings both back; touching the server jar brings both back;
	 * and a final unchanged run installs nothing.
	 */
	public void testJarSynchro()
	{
		try
		{
			String basepath = new StringBuilder().append(System.getProperty("user.dir")).append("/testfiles/testprofile/testjarsynchro/").toString();
			String destPath = new StringBuilder().append(System.getProperty("user.dir")).append("/repository/").toString();
			
			// The fixtures go into the server repository. Below,
			// org.gartatro.bundle.module.repositorypath points at that directory, and the target
			// reads its gartatro.xml.
			FileUtilities.copyFile(new StringBuilder().append(basepath).append("gartatro.xml").toString(),new StringBuilder().append(destPath).append("gartatro.xml").toString());
			FileUtilities.copyFile(new StringBuilder().append(basepath).append("openmisclient.jar").toString(),new StringBuilder().append(destPath).append("openmisclient.jar").toString());
			
			// The same XML also becomes gartaTro.xml in the directory that
			// org.gartatro.module.repository.xml names below. That is the name later passed to
			// readModuleXmlFiles.
			FileUtilities.copyFile(new StringBuilder().append(basepath).append("gartatro.xml").toString(),new StringBuilder().append(System.getProperty("user.dir")).append("/WEB-INF/conf/xml/gartaTro.xml").toString());
			String xmlservermodulefile = new StringBuilder().append(System.getProperty("user.dir")).append("/repository/gartatro.xml").toString();
			
			PropertiesManager.getManager().addProperty("org.gartatro.bundle.module.repositorypath",new StringBuilder().append(System.getProperty("user.dir")).append("/repository").toString());
			PropertiesManager.getManager().addProperty("org.gartatro.module.repository.jar",new StringBuilder().append(System.getProperty("user.dir")).append("/WEB-INF/lib").toString());
			PropertiesManager.getManager().addProperty("org.gartatro.module.repository.xml",new StringBuilder().append(System.getProperty("user.dir")).append("/WEB-INF/conf/xml").toString());
			
			File jarfile = new File(new StringBuilder().append(PropertiesManager.getManager().getProperty("org.gartatro.module.repository.jar")).append("/openmisclient.jar").toString());
			// The installed jar is removed first, so its existence after the first run shows that
			// the run created it.
			if(jarfile.exists())
			{
				jarfile.delete();
			}
			File xmlffile = new File(new StringBuilder().append(PropertiesManager.getManager().getProperty("org.gartatro.module.repository.xml")).append("/gartaTro.xml").toString());
			

			Credential cred = new Credential("test", "test");
			UserManager.getManager().registerUserManagerFactoryForGroup("defgroup", new MockUserManagerFactory("defgroup", "defname", cred));
			Reader reader = new InputStreamReader(PropertiesManager.getManager().getRessourceAsStream("/org/gartatro/test/bundle/profil/testprofils.xml"));
			TerminalXmlFileProfilDataFactory serverprofilmanager = new TerminalXmlFileProfilDataFactory(reader);
			
			ProfileDataManager.getManager().registerProfilDataFactoryForGroup("defgroup", serverprofilmanager);
			SessionContext context = SessionContextManager.getManager().createSessionContext("testsession");
			SessionContextManager.getManager().joinSessionContext("testsession");
			context.setUserGroup("defgroup");
			context.setUserId("defname");
			
			// The terminal-side module is read from the installed XML and handed to the listener
			// before any synchronize call.
			ProfileModule module = ModuleManager.getManager().readModuleXmlFiles("gartaTro");
			ModuleJarSyncListener listener = new ModuleJarSyncListener();
			
			listener.setModule(module);
			// The target is built on the repository's gartatro.xml. Its getProfilModule() later
			// gives the terminal jar name used to find the server jar.
			ModuleJarSynchroTarget target = new ModuleJarSynchroTarget(new File(xmlservermodulefile));	
			
			
			String synchroInstallPath = new StringBuilder().append(System.getProperty("user.dir")).append("/synchro").toString();
			PropertiesManager.getManager().addProperty("org.gartatro.synchro.direct.installpath", synchroInstallPath);
			
			SynchroDescriptor descriptor = new SynchroDescriptor();
			// One descriptor, with its conduit, is reused for all five synchronize calls below.
			descriptor.setSynchroConduit( new HttpOpenMSPSynchroConduit(synchroInstallPath, ""));
			
			SimpleMockSynchroManager synchromock = new SimpleMockSynchroManager(synchroInstallPath);
			synchromock.registerTerminalSynchroListener(listener);
			synchromock.registerServerSynchroTarget(target);
			
			
			synchromock.synchronize("defgroup", cred,descriptor);
			
			Assert.assertTrue(jarfile.exists());
			Assert.assertTrue(xmlffile.exists());
			// Both installed files are deleted after each check, so the next run's effect can be
			// read from existence alone.
			jarfile.delete();
			xmlffile.delete();
			
			// Nothing on the server changed since the previous run, so both files are expected to
			// stay absent.
			synchromock.synchronize("defgroup", cred,descriptor);
			
			Assert.assertTrue(!jarfile.exists());
			Assert.assertTrue(!xmlffile.exists());
			jarfile.delete();
			xmlffile.delete();
			
			File sxmlfile = new File(xmlservermodulefile);
			// Setting the server XML's modification time to now, then waiting a second, makes it
			// newer than what earlier runs saw. The next run must then reinstall both files.
			sxmlfile.setLastModified(new Date().getTime());
			
			Thread.sleep(1000);
			
			synchromock.synchronize("defgroup", cred,descriptor);
			
			Assert.assertTrue(jarfile.exists());
			Assert.assertTrue(xmlffile.exists());
			jarfile.delete();
			xmlffile.delete();
			
			// The server jar path is the repository path, a slash and the terminal jar name from
			// the target's module. Touching only this file must again trigger a full reinstall.
			File sjarfile = new File(new StringBuilder().append(PropertiesManager.getManager().getProperty("org.gartatro.bundle.module.repositorypath")).append("/").append(target.getProfilModule().getTerminaljar()).toString());
			sjarfile.setLastModified(new Date().getTime());
			
			Thread.sleep(1000);
			
			synchromock.synchronize("defgroup", cred,descriptor);
			
			Assert.assertTrue(jarfile.exists());
			Assert.assertTrue(xmlffile.exists());
			jarfile.delete();
			xmlffile.delete();
			// A final run with no server change: both files must stay absent.
			synchromock.synchronize("defgroup", cred,descriptor);
			
			Assert.assertTrue(!jarfile.exists());
			Assert.assertTrue(!xmlffile.exists());
		}
		catch(Exception ex)
		{
			LogManager.traceError(0, ex);
			Assert.fail("Exception occurs during testXmlModuleParser :" + ex.getMessage());
		}
	}
	
	/**
	 * Covers the full path through the real SynchroManager, with OpenMSPSynchroManager as
	 * processor and a LocalOpenMSPSynchroConduit. Terminal modules are first initialized by
	 * ModuleManager.initModule, with a TestModuleManagerListener supplying install directories. On
	 * the server, a ProfilManagerSyncTarget and a GenericProxySynchroTarget are registered with
	 * SynchroTargerManager. After doSynchro, the jars and XMLs of both gartaTro and MyCRM must
	 * exist in the terminal directories.
	 */
	public void testCompleteProfilJarSynchro()
	{
		try
		{
			// Initialisation du test
			// Construction du contexte
			String basepath = new StringBuilder().append(System.getProperty("user.dir")).append("/testfiles/testprofile/testCompleteProfilJarSynchro/").toString();
			// destPath has no trailing slash, so each path appended below starts with '/'. In
			// testJarSynchro, destPath already ended with '/'.
			String destPath = new StringBuilder().append(System.getProperty("user.dir")).toString();

			// copy module xml file
			FileUtilities.copyFile(new StringBuilder().append(basepath).append("gartatro.xml").toString(), new StringBuilder().append(destPath).append("/repository/gartatro.xml").toString());
			FileUtilities.copyFile(new StringBuilder().append(basepath).append("openmisclient.jar").toString(), new StringBuilder().append(destPath).append("/repository/openmisclient.jar").toString());

			// A second module, mycrm, is placed in the repository beside gartatro.
			FileUtilities.copyFile(new StringBuilder().append(basepath).append("mycrm.xml").toString(), new StringBuilder().append(destPath).append("/repository/mycrm.xml").toString());
			FileUtilities.copyFile(new StringBuilder().append(basepath).append("mycrm.jar").toString(), new StringBuilder().append(destPath).append("/repository/mycrm.jar").toString());

			// The initial profile becomes the terminal's userprofil.xml, the file named by
			// org.gartatro.profil.file below. baseprofil.xml is the server's profile, read
			// again below.
			FileUtilities.copyFile(new StringBuilder().append(basepath).append("initprofil.xml").toString(), new StringBuilder().append(destPath).append("/WEB-INF/conf/userprofil.xml").toString());
			FileUtilities.copyFile(new StringBuilder().append(basepath).append("baseprofil.xml").toString(), new StringBuilder().append(destPath).append("/server_conf/baseprofil.xml").toString());
			FileUtilities.copyFile(new StringBuilder().append(basepath).append("gartatro.xml").toString(), new StringBuilder().append(destPath).append("/WEB-INF/module/xml/gartaTro.xml").toString());

			String synchronizedProfilFile = new StringBuilder().append(System.getProperty("user.dir")).append("/WEB-INF/conf/userprofil.xml").toString();
			PropertiesManager.getManager().addProperty("org.gartatro.profil.file", synchronizedProfilFile);

			PropertiesManager.getManager().addProperty("fastobjectdb.database.path", new StringBuilder().append(System.getProperty("user.dir")).append("/database").toString());
			PropertiesManager.getManager().addProperty("fastobjectdb.database.name", "testdb");

			// specific testprofil

			PropertiesManager.getManager().addProperty("org.gartatro.bundle.module.repositorypath", new StringBuilder().append(System.getProperty("user.dir")).append("/repository").toString());

			Credential cred = new Credential("test", "test");
			UserManager.getManager().registerUserManagerFactoryForGroup("defgroup", new MockUserManagerFactory("defgroup", "defname", cred));

			// Sur le serveur
			Reader reader = new FileReader(new StringBuilder().append(System.getProperty("user.dir")).append("/server_conf/baseprofil.xml").toString());
			TerminalXmlFileProfilDataFactory serverprofilmanager = new TerminalXmlFileProfilDataFactory(reader);
			ProfileDataManager.getManager().registerProfilDataFactoryForGroup("defgroup", serverprofilmanager);

			// Contexte synchronisation
			SessionContext context = SessionContextManager.getManager().createSessionContext("testsession");
			SessionContextManager.getManager().joinSessionContext("testsession");
			context.setUserGroup("defgroup");
			context.setUserId("defname");

			// Sur le poste nomade l'installation des fichier gartatro
			TestModuleManagerListener moduleManagerListenernew = new TestModuleManagerListener();

			// The terminal install directories come from the listener, not from WEB-INF. The
			// deletions and final assertions below use these same properties.
			PropertiesManager.getManager().addProperty("org.gartatro.module.repository.jar", moduleManagerListenernew.getJarInstallPath());
			PropertiesManager.getManager().addProperty("org.gartatro.module.repository.xml", moduleManagerListenernew.getXMLInstallPath());

			// Files left by an earlier run are removed, so the final existence checks show what
			// this run installed. File.delete just returns false when the file is missing.
			File todeletefile = new File(new StringBuilder().append(PropertiesManager.getManager().getProperty("org.gartatro.module.repository.jar")).append("/openmisclient.jar").toString());
			todeletefile.delete();
			todeletefile = new File(new StringBuilder().append(PropertiesManager.getManager().getProperty("org.gartatro.module.repository.xml")).append("/gartaTro.xml").toString());
			todeletefile.delete();

			todeletefile = new File(new StringBuilder().append(PropertiesManager.getManager().getProperty("org.gartatro.module.repository.jar")).append("/mycrm.jar").toString());
			todeletefile.delete();
			// Installed XML files are named gartaTro.xml and MyCRM.xml, unlike the lower-case
			// names in the repository. The final assertions use the installed names.
			todeletefile = new File(new StringBuilder().append(PropertiesManager.getManager().getProperty("org.gartatro.module.repository.xml")).append("/MyCRM.xml").toString());
			todeletefile.delete();

			ModuleManager.getManager().registerModuleManagerListener(moduleManagerListenernew);
			// The listener is registered before initModule so it records the loaded modules.
			// gartaTro is expected to be the first one loaded.
			ModuleManager.getManager().initModule();

			// loadedModuleNames is filled through the registered listener during initModule.
			Assert.assertNotNull(moduleManagerListenernew.loadedModuleNames[0]);
			Assert.assertEquals("gartaTro", moduleManagerListenernew.loadedModuleNames[0].getName());

			// installation des fichiers du poste nomade sur le serveur

			String synchroInstallPath = new StringBuilder().append(System.getProperty("user.dir")).append("/synchro").toString();
			PropertiesManager.getManager().addProperty("org.gartatro.synchro.direct.installpath", synchroInstallPath);

			SynchroDescriptor descriptor = new SynchroDescriptor();
			// The group is set before getSynchroUserAgent is called, since that call is given the
			// descriptor.
			descriptor.setSynchroGroup("defgroup");
			String useragent = OpenMSPSynchroManager.getManager().getSynchroUserAgent(descriptor);
			descriptor.setSynchroConduit( new LocalOpenMSPSynchroConduit(synchroInstallPath, useragent));

			// sur le serveur definition du target
			PropertiesManager.getManager().addProperty("org.gartatro.bundle.module.repositorypath", new StringBuilder().append(System.getProperty("user.dir")).append("/repository").toString());

			// Called only for its effect; the returned manager is not kept.
			ModuleServerManager.getManager();
			ProfilManagerSyncTarget target = new ProfilManagerSyncTarget();
			// Server-side targets are registered before doSynchro.
			SynchroTargerManager.getManager().addSynchroTargetListener(target, null, null);

			GenericProxySynchroTarget proxytarget = new GenericProxySynchroTarget();
			SynchroTargerManager.getManager().registerProxyTargetForTerminal(proxytarget, null);
			
		
			// The OpenMSP processor is registered with SynchroManager before doSynchro, which runs
			// with the same Credential that the mock user factory was built with.
			SynchroManager.getManager().registerSynchroProcessor(OpenMSPSynchroManager.getManager());
			SynchroManager.getManager().doSynchro(cred, descriptor);

			// Each check builds its path from the repository properties that were set from the
			// listener's install paths.
			File jarfile = new File(new StringBuilder().append(PropertiesManager.getManager().getProperty("org.gartatro.module.repository.jar")).append("/openmisclient.jar").toString());
			Assert.assertTrue(jarfile.exists());

			jarfile = new File(new StringBuilder().append(PropertiesManager.getManager().getProperty("org.gartatro.module.repository.jar")).append("/mycrm.jar").toString());
			Assert.assertTrue(jarfile.exists());

			File xmlfile = new File(new StringBuilder().append(PropertiesManager.getManager().getProperty("org.gartatro.module.repository.xml")).append("/gartaTro.xml").toString());
			Assert.assertTrue(xmlfile.exists());
			// The installed XML for mycrm is expected as MyCRM.xml, the same name that was deleted
			// before the run.
			xmlfile = new File(new StringBuilder().append(PropertiesManager.getManager().getProperty("org.gartatro.module.repository.xml")).append("/MyCRM.xml").toString());
			Assert.assertTrue(xmlfile.exists());
		}
		catch(Exception ex)
		{
			LogManager.traceError(0, ex);
			Assert.fail("Exception occurs during testXmlModuleParser :" + ex.getMessage());
		}
	}
	
	
}
