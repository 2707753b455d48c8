package net.ralrivel.project.corelib.entity.exam;

public class OtsPaperQuestionAnswer {

}
