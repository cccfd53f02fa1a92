/*
 * Empty model implementation kept for the forgot-password flow's model contract.
 */
package com.norterio.hwlg.modules.login.modules.login_pwd.modules.forget_pwd.model;

public class ForgetPwdModelImpl implements IForgetPwdModel {
}
