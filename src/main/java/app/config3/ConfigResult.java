/*
 * Pairs a response code with an ad configuration, passing both to BaseUserInfo.
 */
package app.config3;

import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;

import app.model.BaseUserInfo;

public class ConfigResult extends BaseUserInfo<ConfigBean>
{
	public ConfigResult(int code, ConfigBean adConfig)
	{
		super(code, adConfig);
	}
}
