package app.predownload;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.PreDownloadDto;

import java.util.Comparator;

/**
 * 给需要预下载按sort升序排序
 */
public final class PreDownloadComparator implements Comparator<PreDownloadDto> {
    /**
     * Holds no state, so one shared instance can serve every sort.
     */
    public static final PreDownloadComparator INSTANCE = new PreDownloadComparator();
    @Override
    public int compare(PreDownloadDto o1, PreDownloadDto o2) {
        // Negative when o1 has the smaller sort, which gives ascending order by sort.
        return o1.getSort() - o2.getSort();
    }
}
