/*
 * An empty model interface for the agreement module, with no methods declared.
 */
package com.norterio.hwlg.modules.agreement.model;

public interface IAgreementModel {
}
