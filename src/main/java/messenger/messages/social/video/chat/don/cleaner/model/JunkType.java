/*
 * Groups junk entries under a name and an icon, with a tick flag, a running size and a scanning
 * flag that the list reads while a scan is still filling the group.
 */
package messenger.messages.social.video.chat.don.cleaner.model;

import java.util.ArrayList;

/**
 * A group of the junk list (cache, apk, temp, log, big files) with its files.
 */
public class JunkType {
    /**
     * Starts true, like each JunkInfo, so a new group counts as selected.
     */
    public boolean isClear = true;
    private final String name;
    private int iconId;
    /** In KB: the list shows it shifted left by 10. */
    private long size;
    private boolean scanning;
    private ArrayList<JunkInfo> junkInfoList;

    public JunkType(String name, ArrayList<JunkInfo> junkInfoList) {
        this.name = name;
        this.junkInfoList = junkInfoList;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public ArrayList<JunkInfo> getJunkInfoList() {
        return junkInfoList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show here.
     */
    public void setJunkInfoList(ArrayList<JunkInfo> junkInfoList) {
        this.junkInfoList = junkInfoList;
    }
}
