/*
 * Empty implementation of IMineModel; it adds no fields or methods.
 */
package com.norterio.hwlg.modules.main.modules.mine.model;

public class MineModelImpl implements IMineModel {
}
