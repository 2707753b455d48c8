package net.ralrivel.project.corelib.entity.exam.parse;

public class TeacherPaperAnswerPairDTO {

}
