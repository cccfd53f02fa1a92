/*
 * Marker type for the login module's model, declaring no operations.
 */
package com.norterio.hwlg.modules.login.model;

public interface ILoginModel {
}
