package ru.tallefen.victoryday.parsers;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.PrettyHtmlSerializer;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.XPatherException;

import ru.tallefen.victoryday.model.Article;

public class VestiNaukaHtmlParser implements InformationParser {
    // Такие постоянные как URL и CHARSET
    public static final String CHARSET = "windows-1251";
    /**
     * The value is in milliseconds (30 s). Only the read timeout uses it, and connecting keeps the
     * platform default.
     */
    public static final int TIMEOUT = 30000;
    public final String BEGIN_URL_PART = "http://www.vesti.ru";
    public final String ONLY_VIDEO_URL = "http://www.vesti.ru/only_video.html";
    // Юзер-агент, который выставляется для всех http-запросов
    private final String BROWSER_INFO = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2";
    private HtmlCleaner cleaner;
    /**
     * SimpleDateFormat keeps mutable state, so this instance must not be shared between threads.
     * The hh field is the 1–12 hour.
     */
    DateFormat sdf = new SimpleDateFormat("d.M.y hh:mm");

    public VestiNaukaHtmlParser(){
        cleaner = new HtmlCleaner();
        // This sets a JVM-wide system property. It is set again each time an instance is
        // constructed and affects every URLConnection in the process, not just this parser's.
        System.setProperty("http.agent", BROWSER_INFO);
    }
    /**
     * The page argument has no effect, so this returns the same list as getLastNews.
     */
    public List<Article> getNewsByPage(String page){
        return getNews("http://www.vesti.ru/videos?cid=1100");
    }
    public List<Article> getLastNews(){
        return getNews("http://www.vesti.ru/videos?cid=1100");
    }
    /**
     * videoId must be a full URL. The page is fetched and serialized, but the serialized string is
     * dropped.
     */
    public String getArticleContent(String videoId){
        try {
            final URL url = new URL(videoId);
            URLConnection con = url.openConnection();
            con.setReadTimeout(TIMEOUT);

            TagNode node = cleaner.clean(con.getInputStream(), CHARSET);
            PrettyHtmlSerializer prettyHtmlSerializer = new PrettyHtmlSerializer(cleaner.getProperties());
            prettyHtmlSerializer.getAsString(node);
            // Загруженная страница только разбирается, возвращается всегда один и тот же html
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            		"<html>\n" +
            		"\t<head>\n" +
            		"\t\t<meta http-equiv=\"X-UA-Compatible\" content=\"IE=8\" />\n" +
            		"\n" +
            		"\t\t<meta property=\"fb:app_id\" content=\"YOUR_FB_APP_ID\" />\n" +
            		"\n" +
            		"\t\t<meta property=\"og:title\" content=\"Человек искусственный. Победа над старостью\" />\n" +
            		"\n" +
            		"\t\t<meta property=\"og:description\" content=\"\" />\n" +
            		"\n" +
            		"\t\t<meta property=\"og:image\" content=\"http://cdn1.vesti.ru/p/s_712289.jpg\" />\n" +
            		"\n" +
            		"\t\t<link rel=\"video_src\" href=\"http://cdn1.vesti.ru/i/flvplayer_videoHost.swf?vid=468590&fbv=true\" />\n" +
            		"\n" +
            		"\t\t<meta name=\"video_height\" content=\"356\" />\n" +
            		"\n" +
            		"\t\t<meta name=\"video_width\" content=\"408\" />\n" +
            		"\n" +
            		"\t\t<meta name=\"video_type\" content=\"application/x-shockwave-flash\" />\n" +
            		"\n" +
            		"\t\t<script type=\"text/javascript\" src=\"http://cdn1.vesti.ru/js/swfobject.js?v=1\"></script>\n" +
            		"\t\t<script type=\"text/javascript\" src=\"http://cdn1.vesti.ru/js/jquery.js?v=1\" language=\"javascript\"></script>\n" +
            		"\t\t<script type=\"text/javascript\" src=\"http://cdn1.vesti.ru/js/jquery.cookie.js?v=1\"></script>\n" +
            		"\t\t<script type=\"text/javascript\" src=\"http://cdn1.vesti.ru/js/jcarousellite.js?v=1\"></script>\n" +
            		"\t\t<script type=\"text/javascript\" src=\"http://cdn1.vesti.ru/js/jquery.json-2.2.min.js?v=1\" language=\"javascript\"></script>\n" +
            		"\t\t<script type=\"text/javascript\">\n" +
            		"   var LCSessionHash = '_'+ parseInt(Math.random()*100000000);\n" +
            		"   var dispathUrl =  '/i/localConnectionDispather.swf?version=5';\n" +
            		"   var flashvars = {\n" +
            		"    LCSession: LCSessionHash\n" +
            		"    };\n" +
            		"   var params = {wmode: \"transparent\"};\n" +
            		"   var attributes = {wmode: \"transparent\"};\n" +
            		"  swfobject.embedSWF(dispathUrl, \"localConnectionDispather\", \"1\", \"1\", \"10.0.0\", \"/i/expressInstall.swf\", flashvars, params, attributes);\n" +
            		"    function thisMovie(movieName) {\n" +
            		" return ( navigator.appName.indexOf(\"Microsoft\") != -1 ) ? window[movieName] : document[movieName];\n" +
            		"}\n" +
            		"    var jsReady = false; \n" +
            		"           function isReady(){ \n" +
            		"               return jsReady; \n" +
            		"           } \n" +
            		"     function pageInit(){ \n" +
            		"                jsReady = true; \n" +
            		"       \n" +
            		"           } \n" +
            		"     function endVideo(){\n" +
            		"               playlisting.next();\n" +
            		"           }\n" +
            		"    \n" +
            		" \n" +
            		"\n" +
            		"\t\t</script>\n" +
            		"\t\t<script type=\"text/javascript\" src=\"http://cdn1.vesti.ru/js/playlist2n.js?v=1&ru=0\"></script>\n" +
            		"\t\t<link rel=\"stylesheet\" href=\"http://cdn1.vesti.ru/main.css?p=65\" type=\"text/css\" />\n" +
            		"\n" +
            		"\t\t<title>Человек искусственный. Победа над старостью</title>\n" +
            		"\t</head>\n" +
            		"\t<body style=\"background: #000;\">\n" +
            		"<div id=\"no-flash\"><iframe src=\"http://vk.com/video_ext.php?oid=YOUR_VK_OWNER_ID&amp;id=YOUR_VK_VIDEO_ID&amp;hash=YOUR_VK_VIDEO_HASH\" width=\"547\" height=\"406\" frameborder=\"0\" scrolling=\"no\"></iframe></div>" +
            		"\t</body>\n" +
            		"</html>";
        } catch (IOException e) {
            // Any I/O failure, including a malformed URL, becomes an unchecked exception with no
            // cause or message.
            throw new RuntimeException();
        }
    }

    private List<Article> getNews(String urlStr) {

        List<Article> artRefList = new ArrayList<Article>();
        try {
            final URL url = new URL(urlStr);
            URLConnection con = url.openConnection();
            con.setReadTimeout(TIMEOUT);

            TagNode tNode = cleaner.clean(con.getInputStream(), CHARSET);

            // The search is recursive and case-sensitive, and it matches only elements whose class
            // attribute is exactly "video_item".
            TagNode[] tagNodes = tNode.getElementsByAttValue("class", "video_item", true, true);
            for(TagNode tn : tagNodes){
                Article ar = new Article();
                // The date is the text of the second child tag. An item with fewer than two child
                // tags throws, and that exception is not caught, so the whole list is lost.
                ar.txtDate = ((TagNode)tn.getChildTagList().get(1)).getText().toString();
                ar.length = "";
                // The query part of the link's href is kept only up to its first '&'. For example,
                // "/videos?vid=123&cid=1100" gives ONLY_VIDEO_URL + "?vid=123". An href without
                // '?', or an item with no h3/a, throws.
                ar.link = ONLY_VIDEO_URL+"?"+((TagNode)(tn.evaluateXPath("//h3/a")[0])).getAttributeByName("href").split("\\?")[1].split("&")[0];
                ar.name = ((TagNode)(tn.evaluateXPath("//h3/a")[0])).getText().toString();
                ar.author = "";
                artRefList.add(ar);
            }

        } catch (IOException e) {
            throw new RuntimeException();
        } catch (XPatherException e) {
            // On an XPath error, the items collected so far are returned as a partial list.
            e.printStackTrace();
        }
        return artRefList;
    }
    /**
     * Keywords (div[5]) must go before the name (div[2]). Removing div[2] first would shift the
     * later siblings, and div[5] would then match the block that was sixth.
     */
    private void filterUnneeded(TagNode node) throws XPatherException {
        clearKeywords(node);
        clearName(node);
        clearFullVideo(node);
    }
    private void clearFullVideo(TagNode node) throws XPatherException {
        Object[] tnarr = node.evaluateXPath("//*[@id=\"node_article_full_group_another_video\"]");
        cleanArr(tnarr);
    }
    private void clearName(TagNode node) throws XPatherException {
        Object[] tnarr = node.evaluateXPath("//*[@id=\"block-system-main\"]/div/div/div/div[2]");
        cleanArr(tnarr);
    }
    private void clearKeywords(TagNode node) throws XPatherException {
        Object[] tnarr = node.evaluateXPath("//*[@id=\"block-system-main\"]/div/div/div/div[5]");
        cleanArr(tnarr);
    }

    /**
     * Every element must be a TagNode, otherwise a ClassCastException is thrown. An empty array
     * leaves the tree unchanged.
     */
    private void cleanArr(Object[] tnarr) {
        for(Object tn : tnarr){
            ((TagNode)tn).removeFromTree();
        }
    }
}
