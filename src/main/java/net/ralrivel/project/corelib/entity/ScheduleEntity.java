package net.ralrivel.project.corelib.entity;

public class ScheduleEntity {

}
