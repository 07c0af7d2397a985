package am.mube.view.item;

import am.mube.buttons.DownloadButton;

// Maps download button states to the case indices of a switch over them
public final class DownloadSwitchMap {
    public static final int[] $SwitchMap$am$mube$buttons$DownloadButton$State = new int[DownloadButton.DownloadState.values().length];

    static {
        $SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.DownloadState.PRE.ordinal()] = 1;
        $SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.DownloadState.SUCCEED.ordinal()] = 2;
        $SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.DownloadState.PLAYING.ordinal()] = 3;
    }
}
