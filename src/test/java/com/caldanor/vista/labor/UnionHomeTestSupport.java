/*
 * Builds JSON replies and cache entries for the union, e-home, workmate and dating tests: a fixed
 * location tree with codes down to districts, a single module entry, and generated pages of posts.
 * Arguments go into the strings unescaped.
 */
package com.caldanor.vista.labor;

/** Answers the union, e-home, workmate and dating tests share: a location tree, a module, a page of posts. */
public final class UnionHomeTestSupport {
    private UnionHomeTestSupport() {
    }

    /** A cached location tree: Shandong, Jinan (Lixia, Shizhong) and Qingdao (Shinan). */
    public static final String LOCATIONS = "{\"code\":\"P00000\",\"data\":{\"name\":\"山东省\",\"code\":\"370000\",\"next\":["
            + "{\"name\":\"济南市\",\"code\":\"370100\",\"next\":[{\"name\":\"历下区\",\"code\":\"370102\"},{\"name\":\"市中区\",\"code\":\"370103\"}]},"
            + "{\"name\":\"青岛市\",\"code\":\"370200\",\"next\":[{\"name\":\"市南区\",\"code\":\"370202\"}]}]}}";

    /** One module of the module data (MainFragmentBean) that the hub stores in SP APP_HISTORY. */
    public static String module(String name, String appCode, String type, int scope, String link) {
        // needTitle and translucentBar are fixed at 1 and 0 for every module built here.
        return "{\"appName\":\"" + name + "\",\"appCode\":\"" + appCode + "\",\"type\":\"" + type + "\",\"scope\":" + scope
                + ",\"appLink\":\"" + link + "\",\"needTitle\":1,\"translucentBar\":0}";
    }

    /** A page of posts ids p{from}..p{to}, as the workmate list and the message board answer. */
    public static String posts(int from, int to, int pages, int pageNum) {
        StringBuilder list = new StringBuilder();
        // posts(1, 2, 3, 1) gives ids p1 and p2, with praise points 1 and 2, on page 1 of 3; a
        // from greater than to gives an empty list.
        for (int i = from; i <= to; i++) {
            if (list.length() > 0) {
                // Commas go only between entries, so the list stays valid JSON.
                list.append(',');
            }
            list.append("{\"id\":\"p").append(i).append("\",\"question\":\"帖子").append(i)
                    .append("\",\"userCode\":\"u").append(i).append("\",\"nickName\":\"工友").append(i)
                    .append("\",\"shareUrl\":\"https://portal.example/#/post?id=p").append(i)
                    .append("\",\"praiseStatus\":0,\"praisePoints\":").append(i).append(",\"commonQuantity\":0}");
        }
        // pages and pageNum are taken as given rather than derived from the range, so a test can
        // describe any page.
        return "{\"code\":\"P00000\",\"data\":{\"pages\":" + pages + ",\"pageNum\":" + pageNum + ",\"list\":[" + list + "]}}";
    }
}
