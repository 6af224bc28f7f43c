/*
 * Holds the home configuration: a long version, six int switches, a search placeholder and lists
 * of categories, sort conditions, areas, pay types, merchant bars and shop bars. Categories nest
 * one level of SecondEntities. Each list getter returns the stored reference, so a caller that
 * edits a returned list changes this object for every later reader.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 首页配置(GET home/option),缓存为 JSON 后反复读取。
 */
public class OptionBean {
    /**
     * A long, so a version above 2,147,483,647 still fits; 0 unless assigned.
     */
    private long version;
    /**
     * The six switches are ints, not booleans; each is 0 when absent, so an absent switch and an
     * explicit 0 look the same.
     */
    private int shopSwitch;
    private int wltSwitch;
    private int awardSwitch;
    private int arSwitch;
    private int giftShowSwitch;
    private int giftClickSwitch;
    private List<CategorysBean> categorys;
    private SearchInputBean searchInput;
    private List<SortConditionsBean> sortConditions;
    private List<AreasBean> areas;
    private List<ShowPayTypesBean> showPayTypes;
    private List<MerchantListBarsBean> merchantListBars;
    /**
     * Its elements are SortType, whereas merchantListBars holds MerchantListBarsBean, so code that
     * handles the two bar lists cannot share an element type.
     */
    private List<SortType> shopListBars;

    public long getVersion() {
        return version;
    }

    public int getShopSwitch() {
        return shopSwitch;
    }

    public int getWltSwitch() {
        return wltSwitch;
    }

    public int getAwardSwitch() {
        return awardSwitch;
    }

    public int getArSwitch() {
        return arSwitch;
    }

    public int getGiftShowSwitch() {
        return giftShowSwitch;
    }

    public int getGiftClickSwitch() {
        return giftClickSwitch;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public SearchInputBean getSearchInput() {
        return searchInput;
    }

    public List<SortConditionsBean> getSortConditions() {
        return sortConditions;
    }

    public List<AreasBean> getAreas() {
        return areas;
    }

    public List<ShowPayTypesBean> getShowPayTypes() {
        return showPayTypes;
    }

    public List<MerchantListBarsBean> getMerchantListBars() {
        return merchantListBars;
    }

    public List<SortType> getShopListBars() {
        return shopListBars;
    }

    public static class CategorysBean {
        private int id;
        private String name;
        private String icon;
        private String activeIcon;
        private int isHot;
        /**
         * Null when absent; SecondEntities is the only level nested below a category.
         */
        private List<SecondEntities> categorySecondDtos;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getActiveIcon() {
            return activeIcon;
        }

        public int getIsHot() {
            return isHot;
        }

        public List<SecondEntities> getCategorySecondDtos() {
            return categorySecondDtos;
        }

        /**
         * The only type in this file with setters, so second-level entries can be built or edited
         * in code, for example a new SecondEntities with id 0 and a chosen name.
         */
        public static class SecondEntities {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class SearchInputBean {
        private String placeholder;

        public String getPlaceholder() {
            return placeholder;
        }
    }

    public static class SortConditionsBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class AreasBean {
        private int id;
        private String name;
        /**
         * The distance value is text, so using it as a number needs parsing first.
         */
        private String distances;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDistances() {
            return distances;
        }
    }

    public static class ShowPayTypesBean {
        /**
         * type is a String here while PayTypeBean.type is an int, so matching the two needs a
         * conversion such as String.valueOf.
         */
        private String type;
        private String name;
        private String icon;
        /**
         * Two independent int flags, each 0 when absent.
         */
        private int isShowUser;
        private int isShowPayment;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getIsShowUser() {
            return isShowUser;
        }

        public int getIsShowPayment() {
            return isShowPayment;
        }
    }

    public static class MerchantListBarsBean {
        /**
         * key is text, so compare it with equals rather than ==.
         */
        private String key;
        private String name;
        private String icon;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
