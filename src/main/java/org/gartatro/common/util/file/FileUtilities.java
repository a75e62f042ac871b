package org.gartatro.common.util.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtilities
{
	/** Copies source to dest, making dest's folders; the copy is modified now. */
	public static void copyFile(String source, String dest) throws IOException
	{
		File destFile = new File(dest).getAbsoluteFile();
		destFile.getParentFile().mkdirs();
		Files.copy(new File(source).toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
