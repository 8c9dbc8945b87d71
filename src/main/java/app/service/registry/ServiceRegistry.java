/*
 * Creates business service modules lazily by reflection. A lookup in services for an interface's
 * canonical name finds that interface's implementation class name in implClassNames. It builds the
 * class with its no-arg constructor, initialises it with the SDK application, and caches it.
 * implClassNames is filled once in the static block when the class loads.
 */
package app.service.registry;

import com.obraren.sceneadsdk.base.services.IAliLoginService;
import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.IModuleInsideGuideService;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ITuiaAdService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.IWeChatService;

import java.util.HashMap;
import java.util.Map;

import app.base.ApplicationModule;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * <p>
 * 业务模块和服务方法注册类
 */
public class ServiceRegistry {

    /**
     * key为服务名，Value为服务实现类对象
     * Filled on first lookup: the implementation named in implClassNames is made and given the
     * application; a lookup whose implementation isn't in the build gives null.
     */
    public static final Map<String, ApplicationModule> services = new HashMap<String, ApplicationModule>() {
        @Override
        public synchronized ApplicationModule get(Object key) {
            ApplicationModule module = super.get(key);
            String impl = implClassNames.get(key);
            // A cached module is returned as is. A key missing from implClassNames returns only
            // what super.get holds, usually null.
            if (module == null && impl != null) {
                try {
                    // If the class is absent, has no accessible no-arg constructor, or its
                    // constructor throws, the lookup returns null. That null is not cached, so
                    // every later lookup tries again.
                    module = (ApplicationModule) Class.forName(impl).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    return null;
                }
                // init runs before the module is cached, so if init throws, nothing is stored. A
                // class that is not an ApplicationModule throws ClassCastException, which is not
                // caught above.
                module.init(SceneAdSdk.getApplication());
                put((String) key, module);
            }
            return module;
        }
    };

    /**
     * 业务模块、服务方法实现类列表
     * key 为接口类型
     * value为接口实现类的类名
     */
    public static final Map<String, String> implClassNames = new HashMap<>();
    static{
        // Keys are each interface's canonical name, so lookups must pass that same string form.
        implClassNames.put(
                IModuleSceneAdService.class.getCanonicalName(),
                "com.obraren.sceneadsdk.adcore.core.SceneAdModuleService"
        );
        implClassNames.put(
                ISdkConfigService.class.getCanonicalName(),
                "com.obraren.sceneadsdk.adcore.config.SdkConfigService"
        );
        // The fully qualified name here is the same class as the imported IUserService, so it
        // yields the same key.
        implClassNames.put(
                com.obraren.sceneadsdk.base.services.IUserService.class.getCanonicalName(),
                "com.obraren.sceneadsdk.coin.UserService"
        );
        implClassNames.put(
                ISupportService.class.getCanonicalName(),
                "com.obraren.sceneadsdk.support.SupportService"
        );
        implClassNames.put(
                ITuiaAdService.class.getCanonicalName(),
                "com.obraren.sceneadsdk.tuia.TuiaService"
        );

        implClassNames.put(
                IWeChatService.class.getCanonicalName(),
                "com.obraren.sceneadsdk.support.commonsdk.wxapi.WeChatService"
        );
        // Each put replaces any earlier value for its key. The keys in this block are all
        // distinct, so each interface has one implementation name.
        implClassNames.put(IModuleLSService.class.getCanonicalName(),
            "androidx.service.LSService");
        // 内部引导服务
        implClassNames.put(IModuleInsideGuideService.class.getCanonicalName(), "c.x.s.InsideGuideService");

        // 支付宝登录服务
        implClassNames.put(IAliLoginService.class.getCanonicalName(),
            "com.obraren.sceneadsdk.support.commonsdk.aliapi.AliLoginService");

        // Implementations are named only as strings, so the build can leave any of them out. A
        // lookup for a left-out one then yields null instead of failing at compile time.
        implClassNames.put(IJPushService.class.getCanonicalName(), "com.obraren.push.JPushService");
    }
}
