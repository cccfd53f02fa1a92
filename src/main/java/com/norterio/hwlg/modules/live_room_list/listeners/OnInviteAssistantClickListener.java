/*
 * Invite action callbacks: share, or save the QR code image as bytes.
 */
package com.norterio.hwlg.modules.live_room_list.listeners;

public interface OnInviteAssistantClickListener {
    void onShareToWx();

    void onSaveQrCodeToLocal(byte[] bitmapBytes);
}
