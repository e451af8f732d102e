// Stand-in for the Vserv in-app ad SDK: told whether an ad request brought an ad.
package vInAppAdEngine;

public interface VservAdListener {

	public void vservAdReceived(Object ad);

	public void vservAdFailed(Object ad);
}
