/*
 * A holder for a reward task or promoted app. Besides the plain getters and setters, it has one
 * computed value, the login score, which scales the base score by the user's login count.
 */
package com.brinotia.base.model;

/**
 * A reward task or promoted app: its type, target, score and daily maximum.
 */
public class Promote {
    private int id;
    private String name;
    private String type;
    private String image;
    private String target;
    private String exclude;
    /**
     * maximum is only stored, and nothing here enforces it.
     */
    private int maximum;
    private int state;
    private int score;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getExclude() {
        return exclude;
    }

    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * The login task gives its score once more for each login in a row today.
     */
    public int getLoginScore(UserScore userScore) {
        // With no user score, the base score is returned as if there had been no earlier logins.
        if (userScore == null) {
            return score;
        }
        // Example: score 5 with a login amount of 2 gives 5 × 3 = 15. This is int arithmetic, so
        // very large products wrap around.
        return score * (userScore.getLoginAmount() + 1);
    }
}
