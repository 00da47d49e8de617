package com.zalveren.stub.backend;

/*
 * Stand-in for the live service's home content (the service cannot be had): the ads (home
 * windows and the lists' banners), the home tabs and the anchors each tab lists, the anchors'
 * places, the top anchors of the hot page, the families, the campaigns, the pay agents, the follow
 * tab's recommendations, the official contacts and whether new users go straight into a room.
 * Small and in memory; HttpBackend answers the home paths from it, and tests change it through HttpBackend.home.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What the home pages list besides the live anchors themselves. */
public class HomeBook {

    /** One ad; slot is one of the ad list's names (homeAdWindow, bannerList, bannerListFir...). */
    public static class Ad {
        public int id;
        public String slot;
        public String imageUrl = "";
        public String link = "";
        public int roomId;
        public int userIdx;
        public int serverId;
    }

    /** A home tab; position is where its row sits in the hot list (1-based, 0 none). */
    public static class Tab {
        public int tabid;
        public String name;
        public int position;
        public final Set<Integer> anchors = new LinkedHashSet<>();
    }

    public static class Family {
        public String name;
        public String pic = "";
        public long catfood;
        public final Set<Integer> members = new LinkedHashSet<>();
    }

    /** A campaign; roomId 0 is one of the discovery page, else it shows in that room. */
    public static class Campaign {
        public int id;
        public String name;
        public String picture = "";
        public String link = "";
        public int state = 1;
        public int roomId;
        public String addTime = "";
    }

    /** An official contact (/about/OfficialInfo); id 2 is the one for real-name help. */
    public static class Contact {
        public int id;
        public String name;
        public String weiXin;
        public String line;
    }

    /** Tab ids the app gives their own lists: 2 nearby (nearList), 99 new anchors (nrLine). */
    public static final int TAB_HOT = 1;
    public static final int TAB_NEARBY = 2;
    public static final int TAB_NEW = 99;

    public final List<Ad> ads = new ArrayList<>();
    public final List<Tab> tabs = new ArrayList<>();
    public final List<Family> families = new ArrayList<>();
    public final List<Campaign> campaigns = new ArrayList<>();
    /** The anchors shown at the top of the hot page (the first two live ones of these). */
    public final List<Integer> topAnchors = new ArrayList<>();
    /** The anchors the follow tab recommends under the followed ones. */
    public final List<Integer> recommended = new ArrayList<>();
    /** Whether a new user goes straight into a room from home (the app config's autoIntoRoom). */
    public volatile boolean autoIntoRoom;
    /** The anchors who are pay agents (the recharge advice rooms). */
    public final List<Integer> agents = new ArrayList<>();
    public final List<Contact> contacts = new ArrayList<>();
    /** An anchor's place: {longitude, latitude}. */
    public final Map<Integer, double[]> places = new LinkedHashMap<>();

    /** The starting content, around the given live anchors (at least two). */
    HomeBook(List<Integer> anchors) {
        addAd("homeAdWindow", "Weekend party", "http://127.0.0.1/H5/Active/Party", 0);
        addAd("bannerListFir", "Live now", "", anchors.get(0));
        addAd("bannerListSec", "Top up", "http://127.0.0.1/H5/Pay/Index", 0);
        addAd("bannerList", "Families", "http://127.0.0.1/H5/Family/Index", 0);
        addAd("bannerList", "New stars", "", anchors.get(1));
        addTab(TAB_HOT, "Hot", 0);
        // the tab rows sit below the hot list's first three rows (a new user's room is one of those)
        addTab(TAB_NEARBY, "Nearby", 4).anchors.add(anchors.get(0));
        addTab(TAB_NEW, "New", 5).anchors.add(anchors.get(anchors.size() - 1));
        places.put(anchors.get(0), new double[]{121.47, 31.23});
        topAnchors.add(anchors.get(0));
        topAnchors.add(anchors.get(1));
        agents.add(anchors.get(anchors.size() - 1));
        Family family = addFamily("Starlight");
        family.members.addAll(anchors);
        addCampaign("Summer gala", 0);
        addCampaign("Gift week", 0);
        addContact(1, "Customer service", "miao_service");
        addContact(2, "Real-name help", "miao_realname");
    }

    public synchronized Contact addContact(int id, String name, String weiXin) {
        Contact contact = new Contact();
        contact.id = id;
        contact.name = name;
        contact.weiXin = weiXin;
        contact.line = weiXin + "_line";
        contacts.add(contact);
        return contact;
    }

    public synchronized Ad addAd(String slot, String name, String link, int userIdx) {
        Ad ad = new Ad();
        ad.id = ads.size() + 1;
        ad.slot = slot;
        ad.imageUrl = "/pic/ad/" + name.replace(' ', '_') + ".png";
        ad.link = link;
        ad.userIdx = userIdx;
        ads.add(ad);
        return ad;
    }

    public synchronized Tab addTab(int tabid, String name, int position) {
        Tab tab = new Tab();
        tab.tabid = tabid;
        tab.name = name;
        tab.position = position;
        tabs.add(tab);
        return tab;
    }

    public synchronized Tab tab(int tabid) {
        for (Tab tab : tabs) {
            if (tab.tabid == tabid) {
                return tab;
            }
        }
        return null;
    }

    public synchronized Family addFamily(String name) {
        Family family = new Family();
        family.name = name;
        families.add(family);
        return family;
    }

    public synchronized Campaign addCampaign(String name, int roomId) {
        Campaign campaign = new Campaign();
        campaign.id = campaigns.size() + 1;
        campaign.name = name;
        campaign.roomId = roomId;
        campaign.picture = "/pic/active/" + campaign.id + ".png";
        campaign.link = "http://127.0.0.1/H5/Active/Index?id=" + campaign.id;
        // when it was added, as the notices read it (yyyy-MM-dd HH:mm:ss)
        campaign.addTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        campaigns.add(campaign);
        return campaign;
    }

    public synchronized List<Ad> ads(String slot) {
        List<Ad> list = new ArrayList<>();
        for (Ad ad : ads) {
            if (ad.slot.equals(slot)) {
                list.add(ad);
            }
        }
        return list;
    }

    public synchronized List<Campaign> campaigns(int roomId) {
        List<Campaign> list = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            if (campaign.roomId == roomId) {
                list.add(campaign);
            }
        }
        return list;
    }

    /** Distance in degrees from the anchor's place to (lon, lat); anchors with no place are far. */
    public synchronized double distance(int idx, double lon, double lat) {
        double[] place = places.get(idx);
        return place == null ? Double.MAX_VALUE : Math.hypot(place[0] - lon, place[1] - lat);
    }
}
