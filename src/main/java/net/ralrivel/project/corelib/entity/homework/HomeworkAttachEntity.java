package net.ralrivel.project.corelib.entity.homework;

public class HomeworkAttachEntity {

}
