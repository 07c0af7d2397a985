package am.mube.buttons;

public final class ButtonStateMap {
	public static final int[] $SwitchMap$am$mube$buttons$DownloadButton$State = new int[DownloadButton.State.values().length];

	static {
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.State.PRE.ordinal()] = 1;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.State.DOWNLOADING.ordinal()] = 2;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.State.PLAYING.ordinal()] = 3;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.State.PAUSED.ordinal()] = 4;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.State.SUCCEED.ordinal()] = 5;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.State.FAIL.ordinal()] = 6;
		$SwitchMap$am$mube$buttons$DownloadButton$State[DownloadButton.State.RESET.ordinal()] = 7;
	}
}
