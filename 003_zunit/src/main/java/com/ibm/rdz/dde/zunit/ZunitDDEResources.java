/*
 * Holds the plug-in's translatable UI text as public static String fields, which the static
 * initializer fills from the properties bundle named by BUNDLE_NAME through Eclipse NLS, matching
 * field names to keys. Callers read the fields directly; the multi-page editor uses one as the
 * title of its save-as error dialogs.
 */
package com.ibm.rdz.dde.zunit;

import org.eclipse.osgi.util.NLS;

/**
 * ZunitDDEResources Class
 * It contains the NLS messages of the plugin.
 */
public final class ZunitDDEResources extends NLS {
	
	public static final String COPY_RIGHT = "Licensed Materials - Property of Example Corp. All rights reserved."; 
	
	/**
	 * Fully qualified base name of the properties resource that NLS loads through this class's
	 * class loader.
	 */
	private static final String BUNDLE_NAME = "com.ibm.rdz.dde.zunit.ZunitDDEResources"; //$NON-NLS-1$

	/**
	 * Each field name is also its lookup key, so renaming a field without renaming its key leaves
	 * the field unresolved.
	 */
	public static String elapsedTimeDialogTitle;
	public static String elapsedTimeMessage;
	
	
	
	//Configuration wizards pages:
	public static String NewRunnerConfigFilePage_Title;
	public static String NewRunnerConfigFilePage_descr;
	public static String NewRunnerConfigWizard_savingConfig;
	public static String NewRunnerConfigWizard_saveErrorStatus;
	public static String NewRunnerConfigWizard_saveErrorText;
	public static String NewRunnerConfigWizard_noErrorTests;
	public static String NewRunnerConfigWizard_noFailedTests;
	
	public static String CustomHyperlink_message;
	public static String CustomHyperlink_title;
	public static String ZUnitDDEMultiPageEditorPart_SaveAsOperationFailed;

	// HyperLink Handler
	public static String HyperLinksAction_showErrorStatus;
	public static String HyperLinksAction_ShowErrorText_NotFoundDataSet;
	public static String HyperLinksAction_ShowErrorText;

	// Tree section
	public static String TreeNodeLabel_test;
	public static String TreeNodeLabel_test_skipped;
	public static String TreeNodeLabel_test_dummy;
	public static String TreeNodeLabel_test_with_result;
	
	// File autogeneration
	public static String NewRunnerConfigFilePage_ext;
	public static String NewRunnerConfigFilePage_ext_res;
	public static String FailedConfigSuffix;
	public static String ErrorConfigSuffix;
	public static String AllConfigSuffix;
	public static String OneConfigSuffix;

	//MSG
	public static String Msg_dummy_should_skip;
	
	public static String directoryNotWriteable;
	public static String fileNotWriteable;
	public static String fileAlreadyExist;
	
	public static String overwriteConfirmationTitle;
	
	public static String notWritableDirectoryTitle;
	public static String notWritableFileTitle;
	
	public static String exportSuccessTitle;
	public static String exportSuccessMessage;
	
	public static String exportFailedTitle;
	public static String exportFailedMessage;
	
	/**
	 * Button labels live here too, so dialogs built with them follow the same locale as the rest
	 * of the text.
	 */
	public static String yes;
	public static String no;
	public static String cancel;
	
	/** 
	 * NLS Constructor
	 */
	private ZunitDDEResources() {
		// do nothing
	}
	
	static {
		// Runs once, on first use of the class, so every field read afterwards already holds its
		// loaded text.
		NLS.initializeMessages(BUNDLE_NAME, ZunitDDEResources.class);
	}
}
