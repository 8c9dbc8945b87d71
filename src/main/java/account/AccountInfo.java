package account;

/** The account the SDK's account API answers with (AccountInfoResponseListener parses it); no caller reads a field. */
public class AccountInfo {
}
