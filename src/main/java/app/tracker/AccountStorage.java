/*
 * Stores string key-value pairs in the user data of an Android account once the account field is
 * set, and in an in-memory map before that. getValues and putValues build on getValue and putValue
 * by joining arrays with newlines and splitting them back, so an element that contains a newline
 * comes back as several elements.
 */
package app.tracker;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class AccountStorage
  extends StorageBase
{
  public final AccountManager accountManager;
  /**
   * Holds values only while account is null; these entries are not carried over to the account
   * when it is set later.
   */
  public final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap();
  public Account account;
  
  public AccountStorage(Context paramContext)
  {
    accountManager = AccountManager.get(paramContext);
  }
  
  @Override
  public String getValue(String paramString)
  {
    // Reads the field once into a local, so a concurrent change of account cannot switch storage
    // in the middle of a call.
    Account localAccount = account;
    if (localAccount == null) {
      return cache.get(paramString);
    }
    try
    {
      return accountManager.getUserData(localAccount, paramString);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      return null;
    }
  }
  
  @Override
  public String[] getValues(String paramString)
  {
    paramString = getValue(paramString);
    // A missing value and an empty value both give null rather than an empty array.
    if (TextUtils.isEmpty(paramString)) {
      return null;
    }
    return paramString.split("\n");
  }
  
  @Override
  public void putValue(String paramString1, String paramString2)
  {
    Account localAccount = account;
    if (localAccount == null)
    {
      cache.put(paramString1, paramString2);
      return;
    }
    // When an account is set, a null value is ignored and the stored entry stays unchanged.
    if (paramString2 == null) {
      return;
    }
    try
    {
      accountManager.setUserData(localAccount, paramString1, paramString2);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }
  
  @Override
  public void putValues(String paramString, String[] paramArrayOfString)
  {
    if (paramArrayOfString == null) {
      return;
    }
    putValue(paramString, TextUtils.join("\n", paramArrayOfString));
  }
}
