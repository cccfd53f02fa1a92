/*
 * Message module model; it implements the empty contract and holds no state.
 */
package com.norterio.hwlg.modules.message.model;

public class MessageModel implements IMessageModel {

}
