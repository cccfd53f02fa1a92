/*
 * Declares no members; MineModelImpl implements it with an empty body.
 */
package com.norterio.hwlg.modules.main.modules.mine.model;

public interface IMineModel {




}
