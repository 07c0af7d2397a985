/*
 * Builds a lookup from each DownloadButton.DownloadState ordinal to a fixed case number, from 1
 * for PRE to 7 for RESET, filled once in the static block. The array is sized by the enum's value
 * count, so any state not listed here keeps the default 0.
 */
package am.mube.buttons;

public final class ButtonStateMap {
	public static final int[] $SwitchMap$am$mube$buttons$DownloadButton$State = new int[DownloadButton.DownloadState.values().length];

	static {
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.DownloadState.PRE.ordinal()] = 1;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.DownloadState.DOWNLOADING.ordinal()] = 2;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.DownloadState.PLAYING.ordinal()] = 3;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.DownloadState.PAUSED.ordinal()] = 4;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.DownloadState.SUCCEED.ordinal()] = 5;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.DownloadState.FAIL.ordinal()] = 6;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.DownloadState.RESET.ordinal()] = 7;
	}
}
