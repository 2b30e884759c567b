/*
 * Stand-in for FTT's ResourcesCorePlugin: the finder of z/OS resources. The stand-in's z/OS system
 * is the remote folder (host zos); a sequential data set is the file of its name in that folder.
 */
package com.ibm.ftt.resources.core;

import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;

import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSequentialDataSet;

public class ResourcesCorePlugin {

	/** The finder for the type "zos"; null for any other. */
	public static IPhysicalResourceFinder getPhysicalResourceFinder(String type) {
		if (!"zos".equals(type))
			return null;
		return identifier -> {
			IZOSResourceIdentifier id = (IZOSResourceIdentifier) identifier;
			RemoteFile root = RemoteFile.root();
			if (root == null || !RemoteFile.HOST.equals(id.getSystem()) || id.getDataSetName() == null)
				return null;
			RemoteFile dataSet = root.child(id.getDataSetName().toUpperCase());
			return dataSet.getFile().isFile() ? new ZOSSequentialDataSet(dataSet) : null;
		};
	}
}
