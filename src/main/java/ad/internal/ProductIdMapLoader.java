/*
 * Runnable that loads the obraren_productid_to_sceneadid asset as a JSON array of ReservedHolder.
 * It writes each productId-to-sceneAdId pair into the manager's secondaryConfigs.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;

import java.util.List;

public final class ProductIdMapLoader implements Runnable {
	public final GlobalConfigManager holder;

	public ProductIdMapLoader(GlobalConfigManager holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		GlobalConfigManager manager = holder;
		String text = ResourceUtils.readAssets2String("obraren_productid_to_sceneadid");
		if (text != null) {
			List<ReservedHolder> mappings = null;
			try {
				mappings = JSON.parseArray(text, ReservedHolder.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (mappings != null) {
				try {
					// All entries are put while holding the manager's write lock. The lock is
					// released in finally, even if a put throws.
					manager.lock.writeLock().lock();

					for (int i = 0; i < mappings.size(); ++i) {
						// 每个条目写入一个空键值
						manager.secondaryConfigs.put(mappings.get(i).productId, mappings.get(i).sceneAdId);
					}
				} finally {
					manager.lock.writeLock().unlock();
				}
			}
		}
	}
}
