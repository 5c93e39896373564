/*
 * Generates the app's greenDAO code from five entities, run as a plain Java program whose only
 * argument is the output folder. Each entity gets a Long primary key from addIdProperty.
 * Properties marked notNull become primitive fields, and the rest stay nullable. Entities refer to
 * each other only through plain long columns such as activityId, circleId and messageListId, with
 * no declared relations. Every entity name ends in Dao, so its generated DAO ends in DaoDao, as
 * ConversationDaoDao does.
 */
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

import java.io.File;

/**
 * The app's greenDAO schema: generates the entities (com.selrono.twengix.data) and DaoMaster,
 * DaoSession and the DAOs (com.greendao.gen) into the folder given as the first argument.
 */
public class DaoSchema {
    public static void main(String[] args) throws Exception {
        // Version 1 is the schema version that DaoMaster carries. BaseApplication opens the
        // database with DevOpenHelper, which recreates every table when this number rises.
        Schema schema = new Schema(1, "com.selrono.twengix.data");
        schema.setDefaultJavaPackageDao("com.greendao.gen");

        Entity signUp = schema.addEntity("SignUpDao");
        signUp.addIdProperty();
        signUp.addBooleanProperty("signUp").notNull();
        signUp.addLongProperty("activityId").notNull();

        Entity worldComment = schema.addEntity("WorldCommentDao");
        worldComment.addIdProperty();
        worldComment.addStringProperty("content");
        worldComment.addLongProperty("circleId").notNull();

        Entity comment = schema.addEntity("CommentDao");
        comment.addIdProperty();
        comment.addStringProperty("content");
        comment.addLongProperty("activityId").notNull();

        Entity messageList = schema.addEntity("MessageListDao");
        messageList.addIdProperty();
        messageList.addLongProperty("toUserId").notNull();
        messageList.addStringProperty("toUserName");
        messageList.addStringProperty("toUserFace");
        messageList.addStringProperty("lastMessage");
        messageList.addLongProperty("time").notNull();

        // One row per message of a conversation, keyed by its MessageListDao row.
        Entity conversation = schema.addEntity("ConversationDao");
        conversation.addIdProperty();
        conversation.addLongProperty("messageListId").notNull();
        conversation.addStringProperty("content");
        conversation.addLongProperty("time").notNull();

        // generateAll writes into an existing folder, so the folder is created first. args[0] must
        // be given.
        new File(args[0]).mkdirs();
        new DaoGenerator().generateAll(schema, args[0]);
    }
}
