package adview;

/**
 * 广告页面的控制器
 */
public interface AdController {
}
