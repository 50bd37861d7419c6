/*
 * Stand-in for the channel game SDK, which no registry serves: called members only, so that the
 * plug-in (com.syrorix.sdk.Fgysdk) runs here. See UCGameSdk.
 */
package cn.gundam.sdk.shell.open;

/** The game's parameters for initSdk. */
public class ParamInfo {

	private int gameId;
	private UCOrientation orientation;

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	@Override
	public String toString() {
		return "ParamInfo{gameId=" + gameId + ", orientation=" + orientation + "}";
	}
}
