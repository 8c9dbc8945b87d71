/*
 * Groups game nodes into per-category buckets for a tab. addNode buckets each node by category id
 * and records the order in which categories were first seen. flattenNodes walks that order,
 * emitting each category's optional own node from nodeByCategory followed by its bucket.
 * moveRecentlyPlayed mutates the shared buckets and nodes in place, moving recently played nodes
 * to the front of their go_to category, then flattens. copy gives an independent instance through
 * a Gson round trip.
 */
package app.game;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameSet {

    /**
     * 游戏分类和对应的游戏集合
     */
    public Map<String, List<GameClassifyNode>> categoryNodes = new HashMap<String, List<GameClassifyNode>>();
    /**
     * 分类标签和对应的游戏数量
     */
    public Map<String, Integer> categoryLimits = new HashMap<String, Integer>();
    /**
     * 分类标签对应的标签游戏
     */
    public Map<String, GameClassifyNode> nodeByCategory = new HashMap<String, GameClassifyNode>();

    /**
     * A linear contains check keeps categoryOrder free of duplicates, so each id keeps the
     * position of its first appearance.
     */
    public final void addCategory(GameClassifyNode node) {
        if (!categoryOrder.contains(node.getCategoryId())) {
            categoryOrder.add(node.getCategoryId());
        }
    }

    /**
     * Only a category's first node registers it in categoryOrder; a category with just a
     * nodeByCategory entry is never flattened unless added to the order another way.
     */
    public final void addNode(GameClassifyNode node) {
        if (categoryNodes.containsKey(node.getCategoryId())) {
            List<GameClassifyNode> nodes = categoryNodes.get(node.getCategoryId());
            // A key mapped to null means the node is not stored anywhere.
            if (nodes != null) {
                nodes.add(node);
                categoryNodes.put(node.getCategoryId(), nodes);
            }
        } else {
            List<GameClassifyNode> nodes = new ArrayList<GameClassifyNode>();
            nodes.add(node);
            categoryNodes.put(node.getCategoryId(), nodes);
            addCategory(node);
        }
    }

    /**
     * tab标签排布顺序
     */
    public List<String> categoryOrder = new ArrayList<String>();

    public Map<String, GameInfo> gamesById = new HashMap<String, GameInfo>();
    /**
     * 当前tab是否启用最近常玩功能
     */
    public boolean recentEnabled = false;

    /**
     * 返回tab对应的游戏集合
     */
    public List<GameClassifyNode> flattenNodes() {
        // For order [a, b] with an own node only for a, the result is [a's own node, a's
        // bucket..., b's bucket...].
        List<GameClassifyNode> nodes = new ArrayList<GameClassifyNode>();
        for (String category : categoryOrder) {
            GameClassifyNode node = nodeByCategory.get(category);
            if (node != null) {
                nodes.add(node);
            }
            List<GameClassifyNode> categoryNode = categoryNodes.get(category);
            if (categoryNode != null) {
                nodes.addAll(categoryNode);
            }
        }
        return nodes;
    }

    /**
     * Serialises every field to JSON and parses it back, so the copy shares no lists, maps or
     * nodes with this instance; the anonymous TypeToken supplies the target type.
     */
    public GameSet copy() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return gson.fromJson(json, new TypeToken<GameSet>() {
        }.getType());
    }

    /**
     * 将最近常玩的游戏移到其go_to分类的最前面
     */
    public List<GameClassifyNode> moveRecentlyPlayed(List<PlayGameBean> recent) {
        // Returns null rather than a list when disabled, so callers must check for it.
        if (!recentEnabled) {
            log("当前tab最近常玩功能未开启！");
            return null;
        }

        List<GameClassifyNode> playedNodes = new ArrayList<GameClassifyNode>();

        // First pass: for each recent entry, scan every node of every ordered category. Only nodes
        // with a non-empty go_to target are candidates.
        for (PlayGameBean bean : recent) {
            for (String category : categoryOrder) {
                List<GameClassifyNode> nodes = categoryNodes.get(category);
                if (nodes == null) {
                    continue;
                }
                for (GameClassifyNode node : nodes) {
                    if (!TextUtils.isEmpty(node.getGoTo())) {
                        // Candidates are reset on every scan, which clears flags left by an
                        // earlier call; the nodes that get moved are flagged again in the second
                        // pass.
                        node.setLastPlayed(false);
                        GameInfo nodeGameInfo = node.getGameInfo();
                        if (nodeGameInfo != null) {
                            if (TextUtils.equals(bean.getGameId(), nodeGameInfo.getGameId())) {
                                log(node.getGameInfo().getName() + " of go_to last paly");
                                // De-duplicates by game id, so a game found in several categories
                                // or listed twice in recent is moved once. The first match wins,
                                // in recent order then category order.
                                boolean inList = false;
                                for (GameClassifyNode existNode : playedNodes) {
                                    if (TextUtils.equals(node.getGameInfo().getGameId(), existNode.getGameInfo().getGameId())) {
                                        inList = true;
                                    }
                                }
                                if (!inList) {
                                    playedNodes.add(node);
                                }
                            }
                        }
                    } else {
                        log((node.getGameInfo() != null ? node.getGameInfo().getName() : node.getCategoryId()) + " of go_to is null");
                    }
                }
            }
        }

        if (playedNodes.size() > 0) {
            for (GameClassifyNode node : playedNodes) {
                List<GameClassifyNode> nodes = categoryNodes.get(node.getCategoryId());
                if (nodes != null) {
                    //先移除最近常玩
                    log(node.getGameInfo().getName() + " move before size is " +
                            nodes.size() + " category:" + node.getCategoryId());
                    // Takes the node out of its current bucket before it is re-homed.
                    nodes.remove(node);
                    log(node.getGameInfo().getName() + " move after size is " + nodes.size());
                }
                // If go_to names a category without a bucket, the node was already removed above
                // and is not re-added, so it drops out of the result.
                List<GameClassifyNode> goToNodes = categoryNodes.get(node.getGoTo());
                if (goToNodes != null) {
                    //添加到新的节点
                    node.setCategoryId(node.getGoTo());
                    node.setLastPlayed(true);
                    log(node.getGameInfo().getName() + " add before size is " + goToNodes.size() + " cayegory:" + node.getGoTo());
                    // Inserting at index 0 means the later a node sits in playedNodes, the nearer
                    // the front it ends up.
                    goToNodes.add(0, node);
                    log(node.getGameInfo().getName() + " add after size is " + goToNodes.size());
                    //移除超出位置的游戏
                    Integer limit = categoryLimits.get(node.getCategoryId());
                    // The limit is looked up by the node's new category, the go_to target. Since
                    // one node was just added, at most the tail needs evicting: with limit 6 and 7
                    // nodes, the 7th is removed.
                    if (limit != null && limit < goToNodes.size()) {
                        GameClassifyNode last = goToNodes.remove(goToNodes.size() - 1);
                        // An evicted node without back_to, or whose back_to has no bucket, leaves
                        // every bucket.
                        if (!TextUtils.isEmpty(last.getBackTo())) {
                            List<GameClassifyNode> backToNodes = categoryNodes.get(last.getBackTo());
                            if (backToNodes != null) {
                                last.setCategoryId(last.getBackTo());
                                Integer goLimit = categoryLimits.get(last.getBackTo());
                                // With no limit for back_to, the node is appended unconditionally,
                                // and continue moves on to the next played node.
                                if (goLimit == null) {
                                    last.setCategoryId(last.getBackTo());
                                    backToNodes.add(last);
                                    continue;
                                }
                                // Otherwise it is accepted only below the limit: limit 4 with 3
                                // nodes accepts, while 4 nodes rejects and the node is lost.
                                if (backToNodes.size() < goLimit) {
                                    last.setCategoryId(last.getBackTo());
                                    backToNodes.add(last);
                                } else {
                                    log((last.getGameInfo() != null ? last.getGameInfo().getName() : last.getCategoryId()) + " will loss");
                                }
                            }
                        }
                    }
                }
            }
        }
        return flattenNodes();
    }

    /**
     * Null or empty messages are skipped.
     */
    public final void log(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.i("gamesdk_SupperGameSet", msg);
        }
    }

}
