/*
 * Registers eleven activity routes of the "app" group into a route table that the caller supplies.
 * A router calls loadInto with its map, then looks up a path string to find the activity class to
 * launch and the extras it expects by name. The class keeps no state between calls, so each call
 * puts the same entries again and replaces any entries with equal keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selrono.twengix.activity.ActivityActivity;
import com.selrono.twengix.activity.ActivityDetailActivity;
import com.selrono.twengix.activity.AgreementActivity;
import com.selrono.twengix.activity.ConversationActivity;
import com.selrono.twengix.activity.EditinfoActivity;
import com.selrono.twengix.activity.FeedbackActivity;
import com.selrono.twengix.activity.HomeActivity;
import com.selrono.twengix.activity.LoginActivity;
import com.selrono.twengix.activity.PublishActivity;
import com.selrono.twengix.activity.SquareActivity;
import com.selrono.twengix.activity.WorldActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each path appears twice, as the map key and as the RouteMeta path, so an entry found by key
    // reports the same path. The parameter map pairs each extra name with an integer type code,
    // and a name such as "title" gets the same code on every route here.
    atlas.put("/app/activity", RouteMeta.build(RouteType.ACTIVITY, ActivityActivity.class, "/app/activity", "app", new java.util.HashMap<String, Integer>(){{put("type", 3); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/activitydetail", RouteMeta.build(RouteType.ACTIVITY, ActivityDetailActivity.class, "/app/activitydetail", "app", new java.util.HashMap<String, Integer>(){{put("entity", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/agreement", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/app/agreement", "app", new java.util.HashMap<String, Integer>(){{put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/conversation", RouteMeta.build(RouteType.ACTIVITY, ConversationActivity.class, "/app/conversation", "app", new java.util.HashMap<String, Integer>(){{put("id", 4); put("entity", 9); }}, -1, Integer.MIN_VALUE));
    // Routes with no extras pass null rather than an empty map for their parameter types.
    atlas.put("/app/editinfo", RouteMeta.build(RouteType.ACTIVITY, EditinfoActivity.class, "/app/editinfo", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/app/feedback", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/home", "app", null, -1, Integer.MIN_VALUE));
    // The path "/app/onekey" leads to LoginActivity, and no path here contains "login", so callers
    // must use this key to open that screen.
    atlas.put("/app/onekey", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/onekey", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/publish", RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/app/publish", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/square", RouteMeta.build(RouteType.ACTIVITY, SquareActivity.class, "/app/square", "app", new java.util.HashMap<String, Integer>(){{put("imgStr", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/world", RouteMeta.build(RouteType.ACTIVITY, WorldActivity.class, "/app/world", "app", new java.util.HashMap<String, Integer>(){{put("entity", 9); }}, -1, Integer.MIN_VALUE));
  }
}
