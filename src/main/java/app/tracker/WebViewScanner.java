/*
 * Walks every window root view, building a ViewInfo tree of visible views and, outside web mode, a
 * flat node list. Each WebView found posts a JsEvaluator whose page info later arrives as a
 * message. handleMessage parses that message into a WebPageInfo and, outside web mode, flattens
 * its elements into the same list. pendingWebViews counts pages still outstanding, and scanning
 * marks that the synchronous walk in start has ended. notifyIfDone hands the root, the page
 * results and the list to the callback once both conditions allow it.
 */
package app.tracker;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tracker.WebPageInfo.WebElement;
import app.tracker.WebPageInfo.WebRect;
import util.CodecUtils;

public class WebViewScanner implements Handler.Callback {
    public ScanCallback callback;
    /**
     * Replaced in start by a handler on the caller's looper, so page messages are handled on that
     * looper.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    public boolean isWebMode;
    public ArrayList<ViewInfo> nodes = new ArrayList();
    /**
     * Incremented for each WebView during the walk and decremented in handleMessage, even when the
     * page data is empty or fails to parse; completion waits for it to reach zero.
     */
    public int pendingWebViews;
    /**
     * Set for every kept view scanned with a null parent, so after several root views it holds the
     * last such node.
     */
    public ViewInfo rootNode;
    /**
     * False during the synchronous walk, so a message handled before the walk ends cannot report.
     * It is cleared again after reporting, so later messages do nothing until the next start.
     */
    public boolean scanning = false;
    public Rect visibleRect = new Rect();
    public List<WebPageInfo> webResults = new ArrayList<>(2);

    public interface ScanCallback {
        void onScanComplete(ViewInfo root, List<WebPageInfo> webResults, List<ViewInfo> all);
    }

    /**
     * Depth-first walk: a kept view becomes a ViewInfo child of PathNode, and its children are
     * then scanned with that node as their parent.
     */
    public final void scanView(View rootView, ViewInfo PathNode) {
        // A view is kept if it is forced visible, or if it has positive size and alpha (or a local
        // visible rect). It must also be VISIBLE, or hidden but held by an animation with
        // fillAfter.
        if (rootView != null && (CodecUtils.isForcedVisible(rootView) || ((rootView.getWidth() > 0 && rootView.getHeight() > 0 && rootView.getAlpha() > 0.0f) || rootView.getLocalVisibleRect(new Rect())) && ((rootView.getVisibility() != View.VISIBLE && rootView.getAnimation() != null && rootView.getAnimation().getFillAfter()) || rootView.getVisibility() == View.VISIBLE))) {
            // Stays null when the view is unsupported outside web mode or no ViewNode can be
            // built. Its children are then scanned with a null parent, so each kept child is
            // treated as a root.
            ViewInfo NodeNode = null;
            if (this.isWebMode || ViewTypeChecker.isSupported(rootView)) {
                ViewNode viewLayerInfo = CodecUtils.buildViewNode(rootView, !this.isWebMode);
                if (viewLayerInfo != null) {
                    NodeNode = new ViewInfo(viewLayerInfo);
                    boolean globalVisibleRect = rootView.getGlobalVisibleRect(this.visibleRect);
                    Rect rect = this.visibleRect;
                    // The visible rect must span the full measured size. For example, a view
                    // measured 100 px tall but clipped to 60 px fails here, keeps hidedByLayer
                    // true and ends with zIndex 0.
                    boolean correctHeight = rect.bottom - rect.top >= rootView.getMeasuredHeight();
                    boolean correctWidth = this.visibleRect.right - this.visibleRect.left >= rootView.getMeasuredWidth();
                    boolean hidedByLayer = true;
                    if (globalVisibleRect && correctHeight && correctWidth) {
                        hidedByLayer = false;
                        ViewGroup parentView;
                        View lastView = rootView;
                        // Climbs up to the top ViewGroup. At each level, a later sibling, which
                        // draws above, marks the view covered if its visible rect overlaps the
                        // view's.
                        while (lastView.getParent() instanceof ViewGroup) {
                            parentView = (ViewGroup) lastView.getParent();
                            // an invisible parent hides the view
                            if (parentView.getVisibility() != View.VISIBLE) {
                                hidedByLayer = true;
                                break;
                            }
                            int cur_index = 0;
                            // find the view's position among its siblings
                            while (cur_index < parentView.getChildCount() && parentView.getChildAt(cur_index) != lastView) {
                                cur_index++;
                            }
                            for (int i2 = cur_index + 1; i2 < parentView.getChildCount(); i2++) {
                                Rect rect2 = new Rect();
                                // The rect of the view being scanned is compared at every level,
                                // not the rect of the current ancestor.
                                rootView.getGlobalVisibleRect(rect2);
                                View viewGroup = parentView.getChildAt(i2);
                                Rect rect3 = new Rect();
                                viewGroup.getGlobalVisibleRect(rect3);
                                // the view is covered by a sibling drawn above it
                                if (Rect.intersects(rect2, rect3)) {
                                    hidedByLayer = true;
                                    break;
                                }
                            }
                            if (hidedByLayer) {
                                break;
                            }
                            lastView = parentView;
                        }
                    }
                    // Views that are fully visible and uncovered get Integer.MAX_VALUE; all others
                    // get 0.
                    NodeNode.zIndex = hidedByLayer ? 0 : Integer.MAX_VALUE;
                    // Only web mode lets unsupported views reach this point; they are flagged and
                    // forced to zIndex 0.
                    if (!ViewTypeChecker.isSupported(rootView)) {
                        NodeNode.unsupported = true;
                        NodeNode.zIndex = 0;
                    }
                    int[] location = new int[2];
                    rootView.getLocationOnScreen(location);
                    NodeNode.location = location;
                    NodeNode.width = rootView.getWidth();
                    NodeNode.height = rootView.getHeight();
                    NodeNode.isWeb = false;
                    if (PathNode == null) {
                        this.rootNode = NodeNode;
                    }
                    if (PathNode != null) {
                        PathNode.children.add(NodeNode);
                    }
                    // if is webview or html5
                    if (rootView instanceof WebView) {
                        this.pendingWebViews++;
                        // page info is collected asynchronously and delivered to handleMessage
                        ((WebView) rootView).post(new JsEvaluator(this, (WebView) rootView));
                        // A WebView counts as supported web content even when ViewTypeChecker
                        // rejected it.
                        NodeNode.unsupported = false;
                        NodeNode.isWeb = true;
                    }
                    // In web mode no native views go into the flat list; only page results are
                    // gathered.
                    if (!this.isWebMode) {
                        this.nodes.add(NodeNode);
                    }
                }
            }
            // Any ViewParent is cast to ViewGroup here, and its children are visited whether or
            // not this view produced a node.
            if (rootView instanceof ViewParent) {
                ViewGroup group = (ViewGroup) rootView;
                int childCount = group.getChildCount();
                for (int i3 = 0; i3 < childCount; i3++) {
                    scanView(group.getChildAt(i3), NodeNode);
                }
            }
        }
    }

    /**
     * Flattens a page's element tree into nodes. Nested elements join the flat list rather than
     * any ViewInfo's children, and each element carries the WebView's bounds alongside its own
     * frame.
     */
    public final void addWebNodes(WebRect webRect, String str, List<WebElement> list) {
        for (WebElement next : list) {
            // The fifth and sixth arguments are half the frame width and half the frame height.
            ViewNode viewNode = new ViewNode(str, next.path, next.frame.width, next.frame.height, next.frame.width / 2, next.frame.height / 2, new ArrayList(), (ArrayList) next.positions, (ArrayList) next.contents);
            ViewInfo viewpathnode = new ViewInfo(viewNode);
            viewpathnode.webLocation = new int[]{webRect.x, webRect.y};
            viewpathnode.webWidth = webRect.width;
            viewpathnode.webHeight = webRect.height;
            viewpathnode.zIndex = next.zIndex;
            viewpathnode.location = new int[]{next.frame.x, next.frame.y};
            viewpathnode.width = next.frame.width;
            viewpathnode.height = next.frame.height;
            viewpathnode.isWeb = true;
            this.nodes.add(viewpathnode);
            if (next.children != null && next.children.size() > 0) {
                addWebNodes(webRect, str, next.children);
            }
        }
    }

    /**
     * Runs the whole native walk synchronously on the calling thread, then marks the scan active
     * and reports at once if no WebView was found.
     */
    public final void start(ScanCallback scanCallback, Looper looper, boolean isWeb) {
        this.callback = scanCallback;
        this.isWebMode = isWeb;
        this.handler = new Handler(looper, this);
        CodecUtils.refreshRootViews();
        View[] viewArr = CodecUtils.getRootViews();
        for (View scanView : viewArr) {
            scanView(scanView, null);
        }
        this.scanning = true;
        notifyIfDone();
    }

    @Override
    public boolean handleMessage(Message message) {
        WebPageInfo webPageInfo;
        // Decremented before any check, so empty or invalid page data still lets the scan
        // complete.
        this.pendingWebViews--;
        WebView webView = (WebView) message.obj;
        String string = message.getData().getString("web_info");
        WebScaleContext WebContext = new WebScaleContext(webView, this.isWebMode);
        if (!TextUtils.isEmpty(string)) {
            try {
                // Screen width is a shared static filled on first use; while the app context is
                // unset it stays 0 and is retried on the next message.
                if (WebScaleContext.screenWidth == 0) {
                    Context context = SdkCore.app;
                    int widthPixels;
                    if (context != null) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
                        widthPixels = displayMetrics.widthPixels;
                    } else {
                        widthPixels = 0;
                    }
                    WebScaleContext.screenWidth = widthPixels;
                }
                WebContext.webView.getLocationInWindow(WebContext.location);
                // Drops the first and last characters and unescapes quotes and backslashes,
                // turning a quoted result such as "{\"page\":\"a\"}" into {"page":"a"}.
                JSONObject pageJson = new JSONObject(string.substring(1, string.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\"));
                webPageInfo = new WebPageInfo();
                webPageInfo.page = pageJson.optString("page");
                JSONArray infoArray = pageJson.optJSONArray("info");
                ArrayList arrayList = new ArrayList();
                // The scale is computed once per page value and reused for later scans of the same
                // page.
                if (WebScaleContext.scaleCache.get(webPageInfo.page) != null) {
                    WebContext.scale = WebScaleContext.scaleCache.get(webPageInfo.page);
                } else {
                    for (int i = 0; i < infoArray.length(); i++) {
                        int optInt = infoArray.optJSONObject(i).optJSONObject("frame").optInt("width");
                        // The smallest screen-to-frame width ratio wins. With a 1080 px screen and
                        // frames 360 and 540 wide, the ratios 3.0 and 2.0 give a scale of 2.0.
                        double scale = (double) WebScaleContext.screenWidth / optInt;
                        if (WebContext.scale == 0.0d) {
                            WebContext.scale = scale;
                        } else {
                            WebContext.scale = Math.min(scale, WebContext.scale);
                        }
                    }
                    WebScaleContext.scaleCache.put(webPageInfo.page, WebContext.scale);
                }
                for (int i2 = 0; i2 < infoArray.length(); i2++) {
                    arrayList.add(WebContext.parseElement(infoArray.optJSONObject(i2)));
                }
                webPageInfo.elements = arrayList;
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                webPageInfo = null;
            }
            if (webPageInfo != null) {
                List<WebElement> list = webPageInfo.elements;
                int[] location = {0, 0};
                webView.getLocationInWindow(location);
                // The bounds use the WebView's position in its window and its current size.
                WebRect webRect = new WebRect(location[0], location[1], webView.getWidth(), webView.getHeight());
                webPageInfo.bounds = webRect;
                ViewNode viewLayerInfo = CodecUtils.buildViewNode(webView, !this.isWebMode);
                String str = "";
                if (viewLayerInfo != null) {
                    str = viewLayerInfo.elementPath;
                }
                webPageInfo.viewPath = str;
                // Page results are kept in both modes; their elements are merged into the node
                // list only outside web mode.
                this.webResults.add(webPageInfo);
                if (!this.isWebMode) {
                    addWebNodes(webRect, webPageInfo.page, list);
                }
            }
            notifyIfDone();
            return true;
        } else {
            webPageInfo = null;
            notifyIfDone();
            return true;
        }
    }


    /**
     * Fires at most once per start: scanning is cleared after the check passes, whether or not a
     * callback is set.
     */
    public final void notifyIfDone() {
        if (this.scanning && this.pendingWebViews == 0) {
            ScanCallback scanCallback = this.callback;
            if (scanCallback != null) {
                scanCallback.onScanComplete(this.rootNode, this.webResults, this.nodes);
            }
            this.scanning = false;
        }
    }
}
