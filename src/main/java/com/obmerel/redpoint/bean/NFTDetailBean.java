/*
 * Describes one collection item: text for name, author, blockChain, contract address, publish
 * date, description and image, plus four int fields for counts, status and points.
 */
package com.obmerel.redpoint.bean;

public class NFTDetailBean {
    private String state;
    private String msg;
    private String name;
    private String author;
    private String blockChain;
    private String contractAddress;
    private String publishDate;
    private String description;
    private String image;
    /**
     * remainingAmount and amount are separate ints and nothing here derives one from the other, so
     * a difference such as 100 - 30 = 70 has to be computed by the caller.
     */
    private int remainingAmount;
    private int status;
    private int amount;
    private int spendPoint;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getBlockChain() {
        return blockChain;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getRemainingAmount() {
        return remainingAmount;
    }

    public int getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    public int getSpendPoint() {
        return spendPoint;
    }
}
