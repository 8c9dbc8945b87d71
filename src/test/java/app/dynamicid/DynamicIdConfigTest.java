package app.dynamicid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.PreDownloadDto;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import lockscreen.SceneAdHelper;

@RunWith(RobolectricTestRunner.class)
public class DynamicIdConfigTest {
    @Test
    public void refreshReplacesTheIdsAndSurvivesABadConfig() {
        SceneAdSdk.a = RuntimeEnvironment.getApplication();
        DynamicIdConfig.refreshDynamicIds();
        DynamicIdConfig first = DynamicIdConfig.instance;
        first.dynamicIds.put("CSJ", Arrays.asList("1"));
        SceneAdHelper.getMmkv("CONFIG_GLOBAL_CONFIG").encode("CONFIG_GLOBAL_CONFIG_APP_SOURCE_CONFIG", "not json");
        DynamicIdConfig.refreshDynamicIds();
        assertEquals(first, DynamicIdConfig.instance);
        assertTrue(first.dynamicIds.isEmpty());
    }

    @Test
    public void preDownloadParseKeepsCompleteItemsSortedBySort() {
        PreloadConfig config = new PreloadConfig();
        config.setList(Arrays.asList(item(1, 5, "b"), item(2, 1, "a"), new PreloadConfig.PreloadItem()));
        List<PreDownloadDto> list = PreDownloadDto.parse(config);
        assertEquals(2, list.size());
        assertEquals("a", list.get(0).mPackageName);
        assertEquals(2, list.get(0).id);
        assertTrue(PreDownloadDto.parse(null).isEmpty());
    }

    private static PreloadConfig.PreloadItem item(int id, int sort, String pkg) {
        PreloadConfig.LaunchParam param = new PreloadConfig.LaunchParam();
        param.setPackageName(pkg);
        PreloadConfig.Launch launch = new PreloadConfig.Launch();
        launch.setParam(param);
        PreloadConfig.PreloadItem item = new PreloadConfig.PreloadItem();
        item.setId(id);
        item.setSort(sort);
        item.setLaunch(launch);
        return item;
    }
}
