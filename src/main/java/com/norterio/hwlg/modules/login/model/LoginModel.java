/*
 * Empty implementation of ILoginModel; it adds no state or behaviour.
 */
package com.norterio.hwlg.modules.login.model;

public class LoginModel implements ILoginModel {

}
