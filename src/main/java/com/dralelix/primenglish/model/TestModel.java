/*
 * Holds one test result: grade, publisher and unit keys, test type, score and time. These mirror
 * the columns of the score table that TestScoreDao reads and writes. The first four fields form
 * the lookup key there, and the other two are the stored values.
 */
package com.dralelix.primenglish.model;

/**
 * 测试基本信息
 */
public class TestModel {
	//年级
	public String gradekey;
	//出版社
	public String publishkey;
	//单元id
	public String unitId;
	//得分
	public int score;
	//完成时间
	public long casttime;
	//测试类型
	public String testtype;

	/**
	 * Leaves the key strings null, and score and casttime zero, until setters fill them.
	 */
	public TestModel(){

	}

	/**
	 * Takes testtype fourth, ahead of score and casttime, which differs from the order in which
	 * the fields are declared.
	 */
	public TestModel(String gradekey, String publishkey, String unitId, String testtype,
					 int score, long casttime) {
		this.gradekey = gradekey;
		this.publishkey = publishkey;
		this.unitId = unitId;
		this.testtype = testtype;
		this.score = score;
		this.casttime = casttime;
	}

	public String getGradekey() {
		return gradekey;
	}

	public void setGradekey(String gradekey) {
		this.gradekey = gradekey;
	}

	public String getPublishkey() {
		return publishkey;
	}

	public void setPublishkey(String publishkey) {
		this.publishkey = publishkey;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public long getCasttime() {
		return casttime;
	}

	public void setCasttime(long casttime) {
		this.casttime = casttime;
	}

	public String getTesttype() {
		return testtype;
	}

	public void setTesttype(String testtype) {
		this.testtype = testtype;
	}

	@Override
	public String toString() {
		return "TestModel{" +
				"gradekey='" + gradekey + '\'' +
				", publishkey='" + publishkey + '\'' +
				", unitId='" + unitId + '\'' +
				", testtype='" + testtype + '\'' +
				", score=" + score +
				", casttime=" + casttime +
				'}';
	}
}
