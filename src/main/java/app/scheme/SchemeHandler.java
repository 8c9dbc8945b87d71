/*
 * Scheme handlers form a chain linked through next. dispatch offers a scheme to each handler in
 * turn until one of them claims it.
 */
package app.scheme;

import android.content.Context;

/**
 * <p>
 * <p>scheme链模式，功能通过调用对外提供的url scheme唤起<p>
 * <p>
 * scheme处理链，
 *
 * scheme处理过程：
 * 1、通过dispatch判断是否能对scheme处理，如果能处理，则由当前执行
 * 2、如果当前handler不能处理，则调用子节点的dispatch直到某个节点处理或无children为止
 */
public abstract class SchemeHandler {

    /**
     * Next link in the chain, where null ends it. The field is public and is set directly by
     * whoever builds the chain.
     */
    public SchemeHandler next;

    /**
     * 分发
     * @return 是否已处理过该scheme
     */
    public boolean dispatch(Context context, String scheme) {
        if (handleScheme(context, scheme)) return true;
        if (next != null) {
            return next.dispatch(context, scheme);
        }
        return false;
    }

    /**
     * 实际的处理
     */
    public abstract boolean handleScheme(Context context, String scheme);

}
