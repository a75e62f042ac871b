/*
 * Declares the configuration keys and directory names for an Oscar bundle cache, along with
 * per-instance profile directory state and a class-wide buffer size. The public property keys can
 * be read by other code without creating an instance.
 */
package org.gartatro.oscar.utils;

import java.io.File;

/**
 * Placeholder for the Oscar bundle cache. Its bundle cache dependencies are
 * not available, so creating an instance always fails.
**/
public class OpenmisOscarBundleCache
{
	/**
	 * Public and static, so these keys are compile-time constants that callers can use to read or
	 * set cache settings by name.
	 */
	public static final String CACHE_PROFILE_DIR_PROP = "oscar.cache.profiledir";
	public static final String CACHE_PROFILE_PROP = "oscar.cache.profile";
	public static final String CACHE_DIR_PROP = "oscar.cache.dir";
	public static final String CACHE_BUFSIZE_PROP = "oscar.cache.bufsize";
	/**
	 * The transient modifier has no effect on static fields, because Java serialization writes
	 * only instance state, so these values are never serialized either way.
	 */
	protected static final transient String CACHE_DIR_NAME = ".noscar";
	protected static final transient String BUNDLE_DIR_PREFIX = "bundle";

    /**
     * Holds one profile directory per instance and starts as null until a directory is assigned.
     */
    private File m_profileDir = null;
    /**
     * Static, so every instance shares one buffer size; with no initializer and no final modifier
     * it starts at 0 and can be changed at run time.
     */
    protected static transient int BUFSIZE;

    public OpenmisOscarBundleCache()
    {
        // The BundleCache, BundleArchive, PropertyResolver and LogService types cannot be resolved.
        throw new Error("Unresolved compilation problems: \n\tThe import org.ungoverned cannot be resolved\n\tThe import org.ungoverned cannot be resolved\n\tThe import org.ungoverned cannot be resolved\n\tThe import org.osgi.service.log cannot be resolved\n\tBundleCache cannot be resolved to a type\n\tPropertyResolver cannot be resolved to a type\n\tLogService cannot be resolved to a type\n\tBundleArchive cannot be resolved to a type\n\tPropertyResolver cannot be resolved to a type\n\tLogService cannot be resolved to a type\n\tm_cfg cannot be resolved\n\tm_logger cannot be resolved\n\tm_cfg cannot be resolved\n\tm_cfg cannot be resolved\n\tm_cfg cannot be resolved\n\tm_cfg cannot be resolved\n\tm_logger cannot be resolved\n\tLogService cannot be resolved\n\tm_archives cannot be resolved\n\tBundleArchive cannot be resolved to a type\n\tm_archives cannot be resolved\n\tm_logger cannot be resolved\n\tm_archives cannot be resolved\n\tm_archives cannot be resolved\n\tBundleArchive cannot be resolved to a type\n\tm_archives cannot be resolved\n\tBundleArchive cannot be resolved to a type\n\tm_archives cannot be resolved\n\tm_archives cannot be resolved\n\tm_archives cannot be resolved\n\tBundleArchive cannot be resolved to a type\n\tBundleArchive cannot be resolved to a type\n\tm_logger cannot be resolved\n\tBundleArchive cannot be resolved to a type\n\tBundleArchive cannot be resolved to a type\n\tm_archives cannot be resolved\n\tm_archives cannot be resolved\n\tm_archives cannot be resolved\n\tm_archives cannot be resolved\n\tm_archives cannot be resolved\n\tBundleArchive cannot be resolved to a type\n\tBundleArchive cannot be resolved to a type\n\tBundleArchive cannot be resolved to a type\n");
    }
}
