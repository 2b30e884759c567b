package com.ibm.xwt.wsdl.validation.wsdl.wsi;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the WS-I Basic Profile 1.1 checks (messages.properties beside this class). The checks
 * bind them with their parameters, so a quote is written twice.
 */
public class WSIMessages extends NLS
{
  private static final String BUNDLE_NAME = "com.ibm.xwt.wsdl.validation.wsdl.wsi.messages"; //$NON-NLS-1$

  public static String BP2012;
  public static String BP2013;
  public static String BP2014;
  public static String BP2017;
  public static String BP2019;
  public static String BP2020;
  public static String BP2111;
  public static String BP2113;
  public static String BP2119_1;
  public static String BP2119_2;
  public static String BP2119_3;
  public static String BP2120;
  public static String BP2404;
  public static String BP2406;

  static
  {
    NLS.initializeMessages(BUNDLE_NAME, WSIMessages.class);
  }

  private WSIMessages()
  {
  }
}
