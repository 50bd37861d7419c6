/*
 * Stand-in for the channel game SDK, which no registry serves: called members only, so that the
 * plug-in (com.syrorix.sdk.Fgysdk) runs here. See UCGameSdk.
 */
package cn.gundam.sdk.shell.even;

/** Base of the objects whose @Subscribe methods receive the SDK's events. */
public abstract class SDKEventReceiver {
}
