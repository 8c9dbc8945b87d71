package download;

// An ad's bidding data, carried by AdInfo2.getBiddingInfo.
public class BiddingInfo {
}
