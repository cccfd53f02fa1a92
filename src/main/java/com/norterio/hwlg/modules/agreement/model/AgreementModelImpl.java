/*
 * An empty implementation of the agreement model interface, with no members.
 */
package com.norterio.hwlg.modules.agreement.model;

public class AgreementModelImpl implements IAgreementModel {
}
