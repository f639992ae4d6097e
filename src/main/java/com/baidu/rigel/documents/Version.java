package com.baidu.rigel.documents;

import com.baidu.common.util.CommonUtils;

/**
 * Version number parsed from dotted text such as "2.3.1".
 */
public class Version {

	private int	major	= 0;
	private int	minor	= 0;
	private int	build	= 0;

	public Version() {

	}

	public Version(String version) {
		this.setVersion(version);
	}

	/**
	 * <p>
	 * Description: 比较两个版本号详细函数.
	 * </p>
	 * 
	 * @return -1 if curVersion is older, 0 if equal, 1 if newer or either is null
	 */
	public static int CompareVersion(Version curVersion, Version newVersion) {

		if ((curVersion == null) || (newVersion == null)) {
			return 1;
		}
		if (curVersion.getMajor() > newVersion.getMajor()) {
			return 1;
		} else if (curVersion.getMajor() < newVersion.getMajor()) {
			return -1;
		}
		if (curVersion.getMinor() > newVersion.getMinor()) {
			return 1;
		} else if (curVersion.getMinor() < newVersion.getMinor()) {
			return -1;
		}
		return 0;
	}

	/**
	 * @return the build
	 */
	public int getBuild() {
		return build;
	}

	/**
	 * @return the major
	 */
	public int getMajor() {
		return major;
	}

	/**
	 * @return the minor
	 */
	public int getMinor() {
		return minor;
	}

	/**
	 * Build is left out: "1.2.3" gives "1.2".
	 */
	public String getString() {
		return major + "." + minor;
	}

	/**
	 * @param build
	 *            the build to set
	 */
	public void setBuild(int build) {
		this.build = build;
	}

	/**
	 * @param major
	 *            the major to set
	 */
	public void setMajor(int major) {
		this.major = major;
	}

	/**
	 * @param minor
	 *            the minor to set
	 */
	public void setMinor(int minor) {
		this.minor = minor;
	}

	/**
	 * If splitting fails, all parts are reset to 0. Parsing stops at the first non-numeric part,
	 * so "3.x.7" sets major to 3 and leaves minor and build as they were. Parts that are absent
	 * also keep their earlier values.
	 */
	public void setVersion(String version) {
		String[] parts = null;
		try {
			parts = CommonUtils.split(version, '.');
		} catch (Exception e) {
		}
		if (parts == null) {
			major = 0;
			minor = 0;
			build = 0;
		} else {
			try {
				if (parts.length > 0)
					major = Integer.parseInt(parts[0]);
				if (parts.length > 1)
					minor = Integer.parseInt(parts[1]);
				if (parts.length > 2)
					build = Integer.parseInt(parts[2]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

	}
}
