/*
 * Empty model contract for the forgot-password flow; it declares no operations.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.model;

public interface IForgetPwdModel {
}
