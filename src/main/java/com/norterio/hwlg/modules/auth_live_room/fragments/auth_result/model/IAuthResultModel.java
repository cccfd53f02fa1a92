/*
 * An empty model contract with no methods, so any class can implement it.
 */
package com.norterio.hwlg.modules.auth_live_room.fragments.auth_result.model;

public interface IAuthResultModel {
}
