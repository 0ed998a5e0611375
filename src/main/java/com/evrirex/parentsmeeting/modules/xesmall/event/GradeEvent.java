/*
 * Defines grade events as nested subclasses of GradeEvent: a click on a grade version with its
 * subject and position, a grade selection with an int index, and a filter event. The filter event
 * carries a grade list, sort options, a live flag and terms text. The first two set every field in
 * their constructors and expose only getters. The filter event takes only the grade list at
 * construction and the rest through setters, so those stay null or false until set.
 */
package com.evrirex.parentsmeeting.modules.xesmall.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SortEntity;

import java.util.ArrayList;
import java.util.List;

public class GradeEvent extends BaseEvent {
	public static class OnGradeVersionClickEvent extends GradeEvent{
		/**
		 * object is untyped, so receivers must cast it to whatever type the sender put in.
		 */
		private Object object;

		private MallSubjectEntity subjectEntity;
		private int position;

		public OnGradeVersionClickEvent(Object object,MallSubjectEntity subjectEntity,
				int position){
			this.object = object;
			this.subjectEntity = subjectEntity;
			this.position = position;
		}
		public Object getObject() {
			return object;
		}
		public int getPosition(){
			return position;
		}
		public MallSubjectEntity getSubjectEntity(){
			return subjectEntity;
		}
	}
	public static class OnGradeSelectEvent extends GradeEvent{
		/**
		 * As with the click event, receivers must cast object to the type the sender used.
		 */
		private Object object;
		private int select;
		public OnGradeSelectEvent(Object object,int select){
			this.object = object;
			this.select = select;
		}
		public Object getObject(){
			return object;
		}
		public int getSelect(){
			return select;
		}
	}
	public static class GradeFilterEvent extends GradeEvent{
		private List<GradeEntity> gradeEntity;
		/**
		 * Declared as ArrayList rather than List, so setSortEntitys accepts only ArrayList
		 * instances.
		 */
		private ArrayList<SortEntity> sortEntitys;
		private Object object;
		private boolean islive;
		private String terms;

		public GradeFilterEvent(List<GradeEntity> gradeEntity){
			this.gradeEntity = gradeEntity;
		}
		public List<GradeEntity> getGradeEntity() {
			return gradeEntity;
		}
		public  ArrayList<SortEntity> getSortEntitys(){
			return sortEntitys;
		}
		public void setSortEntitys(ArrayList<SortEntity> sortEntitys) {
			this.sortEntitys = sortEntitys;
		}
		public void setObject(Object object){
			this.object = object;
		}
		public Object getObject() {
			return object;
		}
		public boolean getIsLive() {
			return islive;
		}

		public void setIsLive(boolean islive) {
			this.islive = islive;
		}

		public String getTerms(){
			return terms;
		}

		public void setTerms(String terms){
			this.terms = terms;
		}

	}


}
