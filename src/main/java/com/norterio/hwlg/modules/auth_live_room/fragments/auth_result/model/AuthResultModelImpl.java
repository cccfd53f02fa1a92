/*
 * An empty model implementation that declares no members of its own.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.auth_result.model;

public class AuthResultModelImpl implements IAuthResultModel {
}
