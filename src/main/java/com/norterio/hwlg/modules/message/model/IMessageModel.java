/*
 * Empty model contract for the message module that declares no operations.
 */
package com.norterio.hwlg.modules.message.model;

public interface IMessageModel {

}
