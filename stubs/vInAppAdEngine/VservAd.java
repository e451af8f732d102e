// Stand-in for the Vserv in-app ad SDK's ad: no ad network can be reached, so every request fails
// and there is never an ad to show or act on.
package vInAppAdEngine;

public class VservAd {

	public boolean hasAction = false;

	private final VservAdListener listener;

	public VservAd(VservAdListener listener) {
		this.listener = listener;
	}

	public void requestAd() {
		listener.vservAdFailed(this);
	}

	public String getAdType() {
		return null;
	}

	public Object getAd() {
		return null;
	}

	public void handleAdAction() {
	}
}
